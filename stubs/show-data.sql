-- Stand-in: sample show data for the start (AppHostRun); a real show gets it from the backend.
INSERT INTO edition (id, shortname, name) VALUES (1, 'EGS25', 'Event Guide Show 2025');
INSERT INTO session (id, name, description, starttime, endtime, geozone) VALUES
  (1, 'Opening keynote', 'Welcome and plans', '2025-06-10 09:00:00', '2025-06-10 10:00:00', 'Hall A'),
  (2, 'Live demos', 'Products on stage', '2025-06-10 14:00:00', '2025-06-10 15:30:00', 'Hall B'),
  (3, 'Closing panel', 'What comes next', '2025-06-11 16:00:00', '2025-06-11 17:00:00', 'Hall A');
INSERT INTO exhibitor (id, name) VALUES (1, 'Acme Tools'), (2, 'Borealis Labs');
INSERT INTO product (id, name, exhibitor, path, file_resource_full_path, featured, FLAG_1, FLAG_2, FLAG_3, FLAG_4, FLAG_5, FLAG_6, FLAG_7) VALUES
  (1, 'Cordless drill', 'Acme Tools', 'p1.png', 'products/', 1, 1, 0, 0, 0, 0, 0, 1),
  (2, 'Laser level', 'Acme Tools', NULL, NULL, 0, 0, 1, 0, 0, 0, 0, 0),
  (3, 'Lab notebook', 'Borealis Labs', 'p1.png', 'products/', 0, 0, 0, 1, 0, 0, 0, 0);
INSERT INTO beacon_notification (id, beacon_id, message, action, direction, starttime, endtime) VALUES
  (1, 7, 'Welcome to Hall A', 'eventguide://toast/Welcome to Hall A', 'enter', '2020-01-01 00:00:00', '2099-12-31 23:59:59'),
  (2, 7, 'Thanks for visiting Hall A', 'eventguide://openHelp/welcome', 'exit', '2020-01-01 00:00:00', '2099-12-31 23:59:59');
INSERT INTO userdata (class, group_name, target_type, target_id, pl_str1, pl_str2) VALUES
  ('scan', 'default', NULL, NULL, 'Jane Doe', 'Acme Tools'),
  ('scan', 'default', NULL, NULL, 'Ari Roe', 'Borealis Labs'),
  ('shortlist', 'default', 'PRODUCT', 1, NULL, NULL);
