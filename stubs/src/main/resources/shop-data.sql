-- Stand-in shop data: one shop (siteid 1) in German and English.
INSERT INTO language VALUES (1, 'de'), (2, 'en');
-- Object 2 holds the classes, object 3 the attributes.
INSERT INTO object (objectid, parentid, alias) VALUES (1, NULL, 'System'), (2, 1, 'Classes'), (3, 1, 'Attributes'),
  (10, 2, 'Imprint'), (11, 2, 'PrivacyPolicy'), (12, 2, 'TermsAndConditions'), (13, 2, 'CustomerInformation'), (14, 2, 'Category'),
  (20, 3, 'Name'), (21, 3, 'NavigationCaption'), (22, 3, 'Title'), (23, 3, 'Text'), (24, 3, 'Description'), (25, 3, 'Company'),
  (26, 3, 'Phone'), (27, 3, 'Fax'), (28, 3, 'Email'), (29, 3, 'ContactPerson'), (30, 3, 'ContactPersonSynonym'), (31, 3, 'Address');
INSERT INTO class VALUES (10), (11), (12), (13), (14);
INSERT INTO object (objectid, classid, siteid, alias) VALUES (100, 10, 1, 'Imprint'), (101, 11, 1, 'PrivacyPolicy'),
  (102, 12, 1, 'TermsAndConditions'), (103, 13, 1, 'CustomerInformation'), (104, 14, 1, 'Shipping'), (105, 14, 1, 'Payment');
INSERT INTO contentobject VALUES (100), (101), (102), (103), (104), (105);
-- The rights of withdrawal (CustomerInformation) are in German only.
INSERT INTO localizedstringattribute (objectid, attributeid, languageid, value) VALUES
  (100, 20, 1, 'Impressum'), (100, 20, 2, 'Imprint'), (100, 25, 1, 'Beispiel GmbH'),
  (100, 31, 1, '<p>Hauptstraße 1</p>'), (100, 31, 2, '<p>1 Main Street</p>'),
  (101, 20, 1, 'Datenschutz'), (101, 20, 2, 'Privacy'), (101, 21, 1, 'Datenschutz'), (101, 21, 2, 'Privacy'),
  (101, 22, 1, 'Datenschutzerklärung'), (101, 22, 2, 'Privacy policy'),
  (101, 23, 1, '<p>Siehe <a href="/kontakt">Kontakt</a></p>'), (101, 23, 2, '<p>See <a href="/contact">contact</a></p>'),
  (101, 24, 1, '<b>Kurz</b>'), (101, 24, 2, '<b>In short</b>'),
  (102, 20, 1, 'AGB'), (102, 20, 2, 'Terms and conditions'), (103, 20, 1, 'Widerrufsrecht'),
  (104, 20, 1, 'Versand'), (104, 20, 2, 'Shipping'), (105, 20, 1, 'Zahlung'), (105, 20, 2, 'Payment');
-- Plain values of the Imprint; the company is also localized, and the plain value wins.
INSERT INTO stringattribute (objectid, attributeid, value) VALUES (100, 25, 'Example Ltd'), (100, 26, '+49 30 1234'),
  (100, 27, '+49 30 1235'), (100, 28, 'info@example.com'), (100, 29, 'Erika Mustermann'), (100, 30, 'Managing director');
