CREATE TABLE userdata (id INTEGER PRIMARY KEY AUTOINCREMENT, sherpa_key TEXT, class TEXT, group_name TEXT, target_type TEXT, target_id INTEGER, pl_int INTEGER, pl_bool INTEGER, pl_dt1 TEXT, pl_dt2 TEXT, pl_str1 TEXT, pl_str2 TEXT, pl_str3 TEXT);
CREATE TABLE session (id INTEGER PRIMARY KEY, name TEXT, description TEXT, starttime TEXT, endtime TEXT, geozone TEXT);
CREATE TABLE edition (id INTEGER PRIMARY KEY, shortname TEXT, name TEXT);
CREATE TABLE beacon_notification (id INTEGER PRIMARY KEY, beacon_id INTEGER, message TEXT, action TEXT, direction TEXT, starttime TEXT, endtime TEXT);
CREATE TABLE exhibitor (id INTEGER PRIMARY KEY, name TEXT);
CREATE TABLE product (id INTEGER PRIMARY KEY, name TEXT, exhibitor TEXT, path TEXT, file_resource_full_path TEXT, featured INTEGER, FLAG_1 INTEGER, FLAG_2 INTEGER, FLAG_3 INTEGER, FLAG_4 INTEGER, FLAG_5 INTEGER, FLAG_6 INTEGER, FLAG_7 INTEGER);
