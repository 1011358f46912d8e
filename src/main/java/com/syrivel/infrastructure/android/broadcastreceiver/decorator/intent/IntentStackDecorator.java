/*
 * Groups several DecoratedIntent objects so they act as one: processIntent hands the same Context
 * to each in array order. The whole group can be written to a Parcel and rebuilt by CREATOR
 * through the private Parcel constructor, and the original intent travels along with it.
 */
package com.syrivel.infrastructure.android.broadcastreceiver.decorator.intent;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.syrivel.domain.intent.ReadOnlyIntent;
import com.syrivel.infrastructure.android.utils.ClassLoaderUtils;

import java.util.ArrayList;

/**
 * Runs a fixed list of decorated intents and parcels them as a count followed by each element,
 * then the original intent.
 */
public class IntentStackDecorator implements DecoratedIntent {

    private ReadOnlyIntent originalIntent;

    private DecoratedIntent[] intentToProcess;

    /**
     * The varargs array is stored as passed, not copied, so later caller changes to it alter what
     * runs; zero arguments give an empty stack whose processIntent does nothing.
     */
    public IntentStackDecorator(ReadOnlyIntent originalIntent, DecoratedIntent... intentToProcess) {
        this.originalIntent = originalIntent;
        this.intentToProcess = intentToProcess;
    }

    /**
     * Reads the layout written by writeToParcel: an int count, then that many parcelables, then the
     * original intent, loaded with this class's class loader.
     */
    private IntentStackDecorator(Parcel in) {
        int intentToProcessCount = in.readInt();
        ArrayList<DecoratedIntent> intents = new ArrayList<DecoratedIntent>();
        for (int i = 0; i < intentToProcessCount; i ++)
            intents.add(in.<DecoratedIntent>readParcelable(ClassLoaderUtils.classLoaderFor(IntentStackDecorator.class)));

        // The array is sized from the list filled by the count loop, so a count of 0 yields an
        // empty array rather than null.
        this.intentToProcess = intents.toArray(new DecoratedIntent[intents.size()]);
        this.originalIntent = (ReadOnlyIntent) in.readValue(ClassLoaderUtils.classLoaderFor(IntentStackDecorator.class));
    }

    @Override
    public void processIntent(Context context) {
        for (DecoratedIntent intent : this.intentToProcess) {
            intent.processIntent(context);
        }
    }

    @Override
    public ReadOnlyIntent getOriginalIntent() {
        return originalIntent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the count, then each element, then the original intent; the Parcel constructor reads
     * in this same order, so changing one side alone misaligns every later read.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.intentToProcess.length);
        for (DecoratedIntent intent : this.intentToProcess) {
            parcel.writeParcelable(intent, flags);
        }
        // writeValue is paired with readValue in the Parcel constructor, which rebuilds the intent
        // from the type marker writeValue stores.
        parcel.writeValue(this.originalIntent);
    }

    public static final Parcelable.Creator<IntentStackDecorator> CREATOR = new Parcelable.Creator<IntentStackDecorator>()
    {
        public IntentStackDecorator createFromParcel(Parcel in)
        {
            return new IntentStackDecorator(in);
        }

        public IntentStackDecorator[] newArray(int size)
        {
            return new IntentStackDecorator[size];
        }
    };


}
