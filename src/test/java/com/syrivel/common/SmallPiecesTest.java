/*
 * Checks three small helpers. The active-show response passes on codes only when the reply reports
 * success. An IntentStackDecorator still runs its stacked intents in order after being written to
 * a Parcel and read back. BitmapLoader decodes images from the release folder and returns null for
 * a missing file.
 */
package com.syrivel.common;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.syrivel.android.core.utils.file.FileUtils;
import com.syrivel.domain.intent.ReadOnlyIntent;
import com.syrivel.infrastructure.android.broadcastreceiver.decorator.intent.DecoratedIntent;
import com.syrivel.infrastructure.android.broadcastreceiver.decorator.intent.IntentStackDecorator;
import com.syrivel.infrastructure.android.io.BitmapLoader;
import com.syrivel.webservice.core.response.WebServiceResponse;
import com.syrivel.webservice.core.response.activtouch.listactiveshow.ActiveShowListResponseFactory;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmallPiecesTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Static so that Step objects recreated from the parcel, which are separate objects from the
     * originals, record into the same list. It is never cleared, and only one test writes to it.
     */
    private static final List<String> ran = new ArrayList<String>();

    private List<String> activeShows(String success) throws Exception {
        final List<String> codes = new ArrayList<String>();
        WebServiceResponse response = ActiveShowListResponseFactory.newActiveShowListResponse(new Closure<String>() {
            public void execute(String code) {
                codes.add(code);
            }
        });
        // Four entries: A is live, B is ARCHIVE, one has no code, and one has the number 42 and no
        // lifeCycle. The expected result [A, 42] means B and the codeless entry are skipped, while
        // 42 is kept and turned into a string.
        response.writeContent(new ByteArrayInputStream(("{\"success\":" + success + ",\"results\":[{\"code\":\"A\",\"lifeCycle\":\"live\"},"
                + "{\"code\":\"B\",\"lifeCycle\":\"ARCHIVE\"},{\"lifeCycle\":\"live\"},{\"code\":42}]}").getBytes("UTF-8")));
        response.close();
        return codes;
    }

    @Test
    public void activeShowResponseWritesTheCodesOfActiveShowsOnSuccessOnly() throws Exception {
        assertEquals(Arrays.asList("A", "42"), activeShows("true"));
        // A success value that is not true is expected to yield no codes at all.
        assertEquals(0, activeShows("\"no\"").size());
    }

    @Test
    public void intentStackRunsItsIntentsInOrderAfterAParcelRoundTrip() {
        // The first Step is the original intent, and the other two form the stack.
        IntentStackDecorator stack = new IntentStackDecorator(new Step("original"), new Step("first"), new Step("second"));
        Parcel parcel = Parcel.obtain();
        stack.writeToParcel(parcel, 0);
        // The parcel must be rewound to position 0 before it is read back, or createFromParcel
        // would read past the written data.
        parcel.setDataPosition(0);
        IntentStackDecorator recreated = IntentStackDecorator.CREATOR.createFromParcel(parcel);
        recreated.processIntent(app);
        // Only the stacked steps run, in order. The original is kept but not processed.
        assertEquals(Arrays.asList("first", "second"), ran);
        assertEquals("original", ((Step) recreated.getOriginalIntent()).name);
    }

    @Test
    public void bitmapLoaderReadsAnImageOfTheReleaseFolder() throws Exception {
        File folder = new File(FileUtils.getReleaseRootPath(app));
        folder.mkdirs();
        // The folder is created first so that ImageIO can write a 3 by 2 PNG into it.
        ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", new File(folder, "tile.png"));
        Bitmap bitmap = BitmapLoader.loadFromReleaseFileDirectory(app, "tile.png");
        assertEquals(3, bitmap.getWidth());
        assertEquals(2, bitmap.getHeight());
        assertNull(BitmapLoader.loadFromReleaseFileDirectory(app, "missing.png"));
    }

    /**
     * Implements both interfaces so that one type can serve as the original intent and as a
     * stacked intent.
     */
    public static class Step implements DecoratedIntent, ReadOnlyIntent {
        private final String name;

        Step(String name) {
            this.name = name;
        }

        public void processIntent(Context context) {
            ran.add(name);
        }

        public ReadOnlyIntent getOriginalIntent() {
            return null;
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(name);
        }

        /**
         * Rebuilds a Step from the single name string that writeToParcel stores.
         */
        public static final Parcelable.Creator<Step> CREATOR = new Parcelable.Creator<Step>() {
            public Step createFromParcel(Parcel in) {
                return new Step(in.readString());
            }

            public Step[] newArray(int size) {
                return new Step[size];
            }
        };
    }
}
