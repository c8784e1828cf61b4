-- The tables and columns that ContentObjectAttributesDaoJdbcTemplate reads. A class is an object
-- too, and classes are the objects whose parent is object 2.
CREATE TABLE object (objectid INT PRIMARY KEY, classid INT, parentid INT, siteid INT, alias VARCHAR(255));
CREATE TABLE class (classid INT PRIMARY KEY);
CREATE TABLE contentobject (contentobjectid INT PRIMARY KEY);
CREATE TABLE language (languageid INT PRIMARY KEY, code2 CHAR(2));
CREATE TABLE stringattribute (objectid INT, attributeid INT, value VARCHAR, PRIMARY KEY (objectid, attributeid));
CREATE TABLE localizedstringattribute (objectid INT, attributeid INT, languageid INT, value VARCHAR,
  PRIMARY KEY (objectid, attributeid, languageid));
