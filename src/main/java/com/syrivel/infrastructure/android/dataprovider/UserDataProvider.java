/*
 * Stores user data entities of any class in one table with fixed columns: one int, one bool, two
 * dates, three strings, a target id and a target type. A per-class UserDataEntityClassStructure,
 * keyed by ColumnType, maps entity fields to these columns. Insert, update and each delete run SQL
 * from string resources and then start a partial sync service. Reads fill entity instances through
 * SQLiteQuery templates: one caller-supplied entity, a wrapper that reports success by whether an
 * id was set, or a list built from a factory and an optional row filter.
 */
package com.syrivel.infrastructure.android.dataprovider;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.util.Log;

import com.syrivel.android.R;
import com.syrivel.android.core.utils.SimpleDateFormatCache;
import com.syrivel.android.core.utils.StringUtils;
import com.syrivel.domain.entity.userdata.IUserDataEntity;
import com.syrivel.domain.entity.userdata.UserDataFactory;
import com.syrivel.domain.entity.userdata.annotation.DataField.ColumnType;
import com.syrivel.infrastructure.android.db.SQLiteQuery;
import com.syrivel.infrastructure.android.db.SQLiteQueryFactory;
import com.syrivel.infrastructure.android.intent.SynchronizerIntentFactory;
import com.syrivel.infrastructure.android.utils.UserDataEntityClassStructure;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class UserDataProvider {
	/**
	 * Holds the generated 8-character key, which entities keep as their id and which update and
	 * delete use to find the row.
	 */
	public static final String ID_COLUMN = "sherpa_key";

	public static final String PL_INT_COLUMN = "pl_int";
	public static final String PL_BOOL_COLUMN = "pl_bool";
	public static final String PL_DT1_COLUMN = "pl_dt1";
	public static final String PL_DT2_COLUMN = "pl_dt2";
	public static final String PL_STR1_COLUMN = "pl_str1";
	public static final String PL_STR2_COLUMN = "pl_str2";
	public static final String PL_STR3_COLUMN = "pl_str3";
	public static final String TARGET_ID_COLUMN = "target_id";
	public static final String TARGET_TYPE_COLUMN = "target_type";

	public static final String TAG = "USERDATAENTITY";
	/**
	 * Built once per concrete entity class on first use and reused afterwards; entries are never
	 * removed.
	 */
	private static Map<Type, UserDataEntityClassStructure> cachedStructure = new HashMap<Type, UserDataEntityClassStructure>();

	private static UserDataEntityClassStructure getStructure(IUserDataEntity entity) {
		if (!UserDataProvider.cachedStructure.containsKey(entity.getClass())) {
			UserDataProvider.cachedStructure.put(entity.getClass(), UserDataEntityClassStructure.createFrom(entity.getClass()));
		}

		return UserDataProvider.cachedStructure.get(entity.getClass());
	}

	/**
	 * 62 letters and digits with length 8 give 62^8 = 218,340,105,584,896 possible keys.
	 */
	static final String SHERPA_KEY_CHARS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
	static final int SHERPA_KEY_LENGTH = 8;
	static Random rnd = new Random();

	/**
	 * Each of the 8 positions takes an independent uniform index from 0 to 61; for example index
	 * 10 appends 'A' and index 36 appends 'a'.
	 */
	private static String generateSherpaKey() {
		StringBuilder sherpaKey = new StringBuilder(SHERPA_KEY_LENGTH);

		for (int i = 0; i != SHERPA_KEY_LENGTH; ++i) {
			final int index = rnd.nextInt(SHERPA_KEY_CHARS.length());
			sherpaKey.append(SHERPA_KEY_CHARS.charAt(index));
		}

		return sherpaKey.toString();
	}

	/**
	 * The key is generated before the insert and returned after exec, so the caller learns the new
	 * row's key without a second query. Class, key and group are bound as strings, while every
	 * target and payload value goes through addNullableParam so that Java nulls can be stored.
	 */
	private static String addRow(Context context, String className, String groupType, String targetType, Integer targetID, Integer pl_int,
			Boolean pl_bool, Date pl_dt1, Date pl_dt2, String pl_str1, String pl_str2, String pl_str3) {

		SQLiteQuery query = SQLiteQueryFactory.buildShowDataQuery(context, R.string.sql_req_insert_user_data);

		String generatedSherpaKey = generateSherpaKey();

		query.addStringParam(":class", className).addStringParam(":sherpakey", generatedSherpaKey).addStringParam(":group", groupType)
				.addNullableParam(":targettype", targetType).addNullableParam(":targetid", targetID).addNullableParam(":pl_int", pl_int)
				.addNullableParam(":pl_bool", pl_bool).addNullableParam(":pl_dt1", pl_dt1).addNullableParam(":pl_dt2", pl_dt2)
				.addNullableParam(":pl_str1", pl_str1).addNullableParam(":pl_str2", pl_str2).addNullableParam(":pl_str3", pl_str3).exec();
		return generatedSherpaKey;
	}

	/**
	 * Binds the same columns as addRow, but the key is taken from the caller and used as
	 * :sherpa_key to select the row instead of being generated.
	 */
	private static void updateRow(Context context, String className, String groupType, String targetType, Integer targetID, Integer pl_int,
			Boolean pl_bool, Date pl_dt1, Date pl_dt2, String pl_str1, String pl_str2, String pl_str3, String sherpa_key) {

		SQLiteQuery query = SQLiteQueryFactory.buildShowDataQuery(context, R.string.sql_req_update_user_data);

		query.addStringParam(":class", className).addStringParam(":group", groupType).addNullableParam(":targettype", targetType)
				.addNullableParam(":targetid", targetID).addNullableParam(":pl_int", pl_int).addNullableParam(":pl_bool", pl_bool)
				.addNullableParam(":pl_dt1", pl_dt1).addNullableParam(":pl_dt2", pl_dt2).addNullableParam(":pl_str1", pl_str1)
				.addNullableParam(":pl_str2", pl_str2).addNullableParam(":pl_str3", pl_str3).addStringParam(":sherpa_key", sherpa_key).exec();
	}

	public static String insert(Context context, IUserDataEntity itemToInsert) {

		final UserDataEntityClassStructure entityDesc = getStructure(itemToInsert);

		// Target type may be any object; it is stored through toString(), and null stays null.
		Object targetType = entityDesc.getFieldValue(ColumnType.TARGET_TYPE, itemToInsert);

		// Each column value is read from the entity through the cached structure and cast to the
		// column's Java type, so a field whose type differs fails here with a ClassCastException.
		String generatedKey = UserDataProvider.addRow(context, itemToInsert.getClassType(), itemToInsert.getGroupType(),
				targetType != null ? targetType.toString() : null, (Integer) entityDesc.getFieldValue(ColumnType.TARGET_ID, itemToInsert),
				(Integer) entityDesc.getFieldValue(ColumnType.PARAM_INT, itemToInsert),
				(Boolean) entityDesc.getFieldValue(ColumnType.PARAM_BOOL, itemToInsert),
				(Date) entityDesc.getFieldValue(ColumnType.PARAM_DATE_1, itemToInsert),
				(Date) entityDesc.getFieldValue(ColumnType.PARAM_DATE_2, itemToInsert),
				(String) entityDesc.getFieldValue(ColumnType.PARAM_STRING_1, itemToInsert),
				(String) entityDesc.getFieldValue(ColumnType.PARAM_STRING_2, itemToInsert),
				(String) entityDesc.getFieldValue(ColumnType.PARAM_STRING_3, itemToInsert));

		// The sync starts only after the row has been written by exec.
		triggerPartialSync(context);

		return generatedKey;
	}

	/**
	 * Finds the row by getId(), which holds the key that insert returned or that
	 * parseResultLineToEntity set; an entity without one matches no key.
	 */
	public static void update(Context context, IUserDataEntity itemToUpdate) {

		final UserDataEntityClassStructure entityDesc = getStructure(itemToUpdate);

		Object targetType = entityDesc.getFieldValue(ColumnType.TARGET_TYPE, itemToUpdate);

		UserDataProvider.updateRow(context, itemToUpdate.getClassType(), itemToUpdate.getGroupType(), targetType == null ? null
				: targetType.toString(), (Integer) entityDesc.getFieldValue(ColumnType.TARGET_ID, itemToUpdate), (Integer) entityDesc.getFieldValue(
				ColumnType.PARAM_INT, itemToUpdate), (Boolean) entityDesc.getFieldValue(ColumnType.PARAM_BOOL, itemToUpdate),
				(Date) entityDesc.getFieldValue(ColumnType.PARAM_DATE_1, itemToUpdate),
				(Date) entityDesc.getFieldValue(ColumnType.PARAM_DATE_2, itemToUpdate),
				(String) entityDesc.getFieldValue(ColumnType.PARAM_STRING_1, itemToUpdate),
				(String) entityDesc.getFieldValue(ColumnType.PARAM_STRING_2, itemToUpdate),
				(String) entityDesc.getFieldValue(ColumnType.PARAM_STRING_3, itemToUpdate), itemToUpdate.getId());

		triggerPartialSync(context);
	}

	/**
	 * Every write path in this class ends here, so each insert, update and delete starts one
	 * partial sync service request.
	 */
	private static void triggerPartialSync(Context context) {
		final Intent syncIntent = SynchronizerIntentFactory.buildPartialSync(context);
		context.startService(syncIntent);
	}

	public static void delete(Context context, IUserDataEntity entityToDelete) {
		delete(context, entityToDelete.getId());
	}

	public static void delete(Context context, String sherpaKey) {
		SQLiteQuery query = SQLiteQueryFactory.buildShowDataQuery(context, R.string.sql_req_delete_user_data);

		query.addStringParam(":sherpa_key", sherpaKey).exec();

		triggerPartialSync(context);
	}

	/**
	 * A null targetID fails at intValue() before the delete runs or any sync starts.
	 */
	public static void delete(Context context, Integer targetID, String targetType, String type, String groupType) {

		SQLiteQuery query = SQLiteQueryFactory.buildShowDataQuery(context, R.string.sql_req_delete_user_data_by_target);

		query.addParam(":targetid", targetID.intValue()).addStringParam(":targettype", targetType).addStringParam(":class", type)
				.addStringParam(":group", groupType).exec();

		triggerPartialSync(context);
	}

	/**
	 * Maps the cursor's current row into an existing entity: the key is set as id first, then only
	 * the fields the structure reports as writable are filled. Dates and ints left NULL in the row
	 * keep whatever value the entity already had.
	 */
	protected static void parseResultLineToEntity(Cursor cursor, IUserDataEntity dataResult) {

		final UserDataEntityClassStructure entityDesc = getStructure(dataResult);

		dataResult.setId(cursor.getString(cursor.getColumnIndex(UserDataProvider.ID_COLUMN)));

		for (ColumnType field : entityDesc.getWritableFields()) {
			try {
				switch (field) {
				case PARAM_BOOL:
					// Booleans are stored as integers and only 1 maps to true; for example 0 or 2
					// both give false.
					entityDesc.setFieldValue(field, dataResult, cursor.getInt(cursor.getColumnIndex(UserDataProvider.PL_BOOL_COLUMN)) == 1);
					break;
				case PARAM_DATE_1:
					// A NULL date column skips the field; otherwise the text is parsed with the
					// cached SQL date format, and a parse failure drops to the catch below.
					if (cursor.getString(cursor.getColumnIndex(UserDataProvider.PL_DT1_COLUMN)) != null) {
						entityDesc.setFieldValue(field, dataResult,
								SimpleDateFormatCache.getSQLDateFormat().parse(cursor.getString(cursor.getColumnIndex(UserDataProvider.PL_DT1_COLUMN))));
					}
					break;
				case PARAM_DATE_2:
					if (cursor.getString(cursor.getColumnIndex(UserDataProvider.PL_DT2_COLUMN)) != null) {
						entityDesc.setFieldValue(field, dataResult,
								SimpleDateFormatCache.getSQLDateFormat().parse(cursor.getString(cursor.getColumnIndex(UserDataProvider.PL_DT2_COLUMN))));
					}
					break;
				case PARAM_INT:
					if (!cursor.isNull(cursor.getColumnIndex(UserDataProvider.PL_INT_COLUMN))) {
						entityDesc.setFieldValue(field, dataResult, cursor.getInt(cursor.getColumnIndex(UserDataProvider.PL_INT_COLUMN)));
					}
					break;
				case PARAM_STRING_1:
					// String payloads are passed through StringUtils.unescapeSQL before being set,
					// and target type below is not.
					entityDesc.setFieldValue(field, dataResult,
							StringUtils.unescapeSQL(cursor.getString(cursor.getColumnIndex(UserDataProvider.PL_STR1_COLUMN))));
					break;
				case PARAM_STRING_2:
					entityDesc.setFieldValue(field, dataResult,
							StringUtils.unescapeSQL(cursor.getString(cursor.getColumnIndex(UserDataProvider.PL_STR2_COLUMN))));
					break;
				case PARAM_STRING_3:
					entityDesc.setFieldValue(field, dataResult,
							StringUtils.unescapeSQL(cursor.getString(cursor.getColumnIndex(UserDataProvider.PL_STR3_COLUMN))));
					break;
				case TARGET_ID:
					if (!cursor.isNull(cursor.getColumnIndex(UserDataProvider.TARGET_ID_COLUMN))) {
						entityDesc.setFieldValue(field, dataResult, cursor.getInt(cursor.getColumnIndex(UserDataProvider.TARGET_ID_COLUMN)));
					}
					break;
				case TARGET_TYPE:
					entityDesc.setFieldValue(field, dataResult, cursor.getString(cursor.getColumnIndex(UserDataProvider.TARGET_TYPE_COLUMN)));
					break;
				}
			} catch (ParseException e) {
				// The catch sits inside the loop, so one unparsable date only skips that field and
				// the remaining columns are still mapped.
				Log.d(TAG, "WARNING : error while parsing parameter from entity.");
			}
		}
	}

	/**
	 * Fills the given entity in place from whatever row the cursor is on when the template runs;
	 * unlike getSessionByID, this template does not call moveToFirst itself.
	 */
	protected static void parseGetResultToEntity(SQLiteQuery query, final IUserDataEntity dataResult) {
		query.applyTemplate(new SQLiteQuery.SqliteTemplate<IUserDataEntity>() {
			@Override
			public IUserDataEntity execute(Cursor cursor) throws Exception {

				parseResultLineToEntity(cursor, dataResult);

				return dataResult;
			}
		}, null);
	}

	/**
	 * Results arrive only through the dataResult instance passed in, since nothing is returned.
	 */
	public static void getEntityBySherpaKey(Context context, String sherpaKey, IUserDataEntity dataResult) {

		SQLiteQuery query = SQLiteQueryFactory.buildShowDataQuery(context, R.string.sql_req_select_user_data_by_id);

		query.addStringParam(":sherpa_key", sherpaKey);

		parseGetResultToEntity(query, dataResult);
	}


    /**
     * Callbacks chosen by UserDataQueryResult.apply: onSuccess receives the filled entity, while
     * onFail gets nothing.
     */
    public interface ResultStrategy<T extends IUserDataEntity> {
        void onSuccess(T entity);
        void onFail();
    }

    /**
     * Only builds and binds the query; it runs later, when execute is called on the returned
     * wrapper.
     */
    public static UserDataQueryWrapper queryBySherpaKey(Context context, String sherpaKey) {

        SQLiteQuery query = SQLiteQueryFactory.buildShowDataQuery(context, R.string.sql_req_select_user_data_by_id);

        query.addStringParam(":sherpa_key", sherpaKey);

        return new UserDataQueryWrapper(query);
    }

	public static class UserDataQueryWrapper {

        private SQLiteQuery query;

        public UserDataQueryWrapper(SQLiteQuery query) {
            this.query = query;
        }

        public static class UserDataQueryResult<T extends IUserDataEntity>
        {
            private T entity;

            private UserDataQueryResult(T entity) {
                this.entity = entity;
            }

            /**
             * Success is decided only by a non-null id, so a factory that pre-sets an id would
             * always report success even if no row was read.
             */
            public void apply(ResultStrategy<T> strategy){

                if (this.entity.getId() != null)
                {
                    strategy.onSuccess(this.entity);
                } else {
                    strategy.onFail();
                }

            }
        }

        /**
         * Creates a fresh entity from the factory, fills it from the stored query and wraps it for
         * apply.
         */
        public <T extends IUserDataEntity> UserDataQueryResult<T> execute(UserDataFactory<T> factory){

            final T entity = factory.create();

            UserDataProvider.parseGetResultToEntity(this.query, entity);

            return new UserDataQueryResult<T>(entity);
        }
    }

    @Deprecated
	public static void getEntityByTarget(Context context, Integer targetID, String targetType, IUserDataEntity dataResult) {

		// The row is matched on target id and type plus the class and group type of the entity
		// being filled.
		SQLiteQuery query = SQLiteQueryFactory.buildShowDataQuery(context, R.string.sql_req_select_user_data_by_target);

		query.addParam(":targetid", targetID.intValue()).addStringParam(":targettype", targetType).addStringParam(":class", dataResult.getClassType())
				.addStringParam(":group", dataResult.getGroupType());

		parseGetResultToEntity(query, dataResult);
	}

	public static void getEntitiesByTarget(Context context, Integer targetID, String targetType, List<IUserDataEntity> entities, IUserDataFactory sample) {
		// Passes a null filter, which keeps every row.
		getEntitiesByTarget(context, targetID, targetType, entities, sample, null);
	}

	@Deprecated
	public static <T extends IUserDataEntity> void getEntitiesByTarget(Context context, Integer targetID, String targetType, List<T> entities,
			IUserDataFactory sample, IDataFilter filter) {

		// This instance is created only to supply class and group type for the query and is never
		// added to the list.
		IUserDataEntity instance = sample.create();

		SQLiteQuery query = SQLiteQueryFactory.buildShowDataQuery(context, R.string.sql_req_select_user_data_by_target);

		query.addParam(":targetid", targetID.intValue()).addStringParam(":targettype", targetType).addStringParam(":class", instance.getClassType())
				.addStringParam(":group", instance.getGroupType());
		parseGetResultsToEntity(query, entities, sample, filter);

	}

	public static interface IDataFilter {
		/**
		 * Returning true keeps the row; a null return fails when it is unboxed in the keep check.
		 */
		public Boolean filter(Cursor cursor);
	}

	public static interface IUserDataFactory {
		public IUserDataEntity create();
	}

	/**
	 * Builds one new entity per kept row and appends it in cursor order; the do-while maps the
	 * current row before the first moveToNext, so the cursor has to be on a row already. Results
	 * go into the list, so the template returns null.
	 */
	protected static <T extends IUserDataEntity> void parseGetResultsToEntity(SQLiteQuery query, final List<T> entities,
			final IUserDataFactory sample, final IDataFilter filter) {
		query.applyTemplate(new SQLiteQuery.SqliteTemplate<IUserDataEntity>() {
			@Override
			public IUserDataEntity execute(Cursor cursor) throws Exception {
				do {
					if (filter == null || filter.filter(cursor)) {
						IUserDataEntity newEntity = sample.create();

						parseResultLineToEntity(cursor, newEntity);

						// Because of erasure the cast is unchecked here, so a factory that creates
						// a type other than T only fails later, when the caller reads that element
						// as T.
						@SuppressWarnings("unchecked")
						T castedEntity = (T) newEntity;
						entities.add(castedEntity);
					}
				} while (cursor.moveToNext());
				return null;
			}
		}, null);
	}

	public static boolean containUserData(Context context, Integer targetID, String targetType, IUserDataEntity entity) {
		return containUserData(context, targetID, targetType, entity.getClassType(), entity.getGroupType());
	}

	public static boolean containUserData(Context context, Integer targetID, String targetType, String className, String groupName) {
		SQLiteQuery query = SQLiteQueryFactory.buildShowDataQuery(context, R.string.sql_req_user_data_exist);

		query.addParam(":targetid", targetID.intValue()).addStringParam(":targettype", targetType).addStringParam(":class", className)
				.addStringParam(":group", groupName);

		// The existence query's count is turned into a boolean: any non-zero value means at least
		// one matching row.
		return query.execForLong() != 0;
	}

	public static Integer dataIDFromSherpaKey(Context context, String sherpakey) {
		SQLiteQuery query = SQLiteQueryFactory.buildShowDataQuery(context, R.string.sql_req_user_data_resolve_id);

		query.addStringParam(":sherpa_key", sherpakey);

		// Resolves a key to the row's integer id through the query's single integer result.
		return query.execForInt();
	}
}
