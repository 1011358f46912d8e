/*
 * Adds a person to the device contacts from a URL-encoded JSON string given at construction.
 * execute stores the context, then decodes the string, removes every backslash and reads nine
 * required string fields. It then starts the system insert-contact screen with those values as
 * extras, plus the edition's short name from the local database as the note. Any failure along the
 * way is caught and printed, so nothing opens.
 */
package com.syrivel.smartaction.command;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.Intents.Insert;

import com.syrivel.atouch.domain.smartaction.SmartAction;
import com.syrivel.infrastructure.android.db.SQLiteQuery;
import com.syrivel.infrastructure.android.db.SQLiteQueryFactory;
import com.syrivel.smartaction.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class AddContact implements SmartAction {
	
	private String jsonContact;
	private Context context;
	
	public AddContact( String jsonContact )
	{
		this.jsonContact = jsonContact;
	}

	@Override
	public void execute(Context context) {
		execute(context, Bundle.EMPTY);
	}

	@Override
	public void execute(Context context, Bundle parameter) {
		// Stored for getApplicationShortName, which reads the database later in this same call.
		this.context = context;
		addToContact(jsonContact);
	}
	
	private Contact parseJson( String jsonToParse ) throws JSONException, UnsupportedEncodingException
	{
		// URLDecoder turns "+" into a space, so "%2B33" decodes to "+33" while a raw "+33" becomes
		// " 33".
		JSONObject jsonObject = new JSONObject(URLDecoder.decode(jsonToParse, "UTF-8").replace("\\",""));
		
		Contact contact = new Contact();
		// getString throws when a key is missing, so all nine keys must be present, even with
		// empty values.
		contact.firstName = jsonObject.getString("firstName");
		contact.lastName = jsonObject.getString("lastName");
		contact.title = jsonObject.getString("title");
		contact.company = jsonObject.getString("company");
		contact.email = jsonObject.getString("email");
		contact.phone = jsonObject.getString("phone");
		contact.city = jsonObject.getString("city");
		contact.state = jsonObject.getString("state");
		contact.country = jsonObject.getString("country");
		
		return contact;
	}
	
	private void addToContact(String jsonContact) {
		try
		{
			Contact contact = parseJson(jsonContact);
			Intent intent = buildAddContactIntent(contact);
			context.startActivity(intent);
		} 
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}
	
	private Intent buildAddContactIntent(Contact contact) {
		Intent intent = new Intent(Intent.ACTION_INSERT);
		// Required because the stored context need not be an Activity, and starting an activity
		// from a non-Activity context needs a new task.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);

		putContactValue(intent, Insert.EMAIL, contact.email);
		putContactValue(intent, Insert.NAME, contact.getName());
		putContactValue(intent, Insert.PHONE, contact.phone);
		putContactValue(intent, Insert.COMPANY, contact.company);
		putContactValue(intent, Insert.JOB_TITLE, contact.title);
		putContactValue(intent, Insert.POSTAL, contact.getAddress());
		putContactValue(intent, Insert.NOTES, getApplicationShortName());
		return intent;
	}
	
	private void putContactValue(Intent intent, String tag, String value) {
		// Skips the text "null", which getString returns for a JSON null value.
		if(!value.equals("null")) {
			intent.putExtra(tag, value);
		}
	}
	
	private String getApplicationShortName() {
		SQLiteQuery sqLiteQuery = SQLiteQueryFactory.buildShowDataQueryWithNoParameter(context, R.string.sql_req_select_edition);
		Cursor cursor = sqLiteQuery.execForCursor();
		try {
			// On an empty result getString throws; addToContact catches it and no contact screen
			// opens.
			cursor.moveToFirst();
			int colIndex = cursor.getColumnIndex("shortname");
			return cursor.getString(colIndex);
		} finally {
			cursor.close();
		}
	}
	
	private class Contact {
		String firstName;
		String lastName;
		String title;
		String company;
		String email;
		String phone;
		String city;
		String state;
		String country;
		
		public String getName() {
			// lastName "Doe" and firstName "Jane" give "Doe, Jane".
			return lastName + ", " + firstName;
		}
		
		public String getAddress() {
			// City "Lyon", state "" and country "France" give "Lyon, France".
			String address = "";
			if(!city.isEmpty()) {
				address = address.concat(city);
			}
			if(!state.isEmpty()) {
				address = address.concat(", " + state);
			}
			if(!country.isEmpty()) {
				address = address.concat(", " + country);
			}
			return address;
		}
	}

}
