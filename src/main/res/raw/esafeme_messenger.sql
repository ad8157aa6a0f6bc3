-- Analysis esafeme_messenger: the project's five HF data files. hCreationSiInexistant runs this
-- script; a key is an index of the item's name, a composite key an index of the key's name.
CREATE TABLE IF NOT EXISTS TServeur (AdrServeur TEXT, NumSerie TEXT, TokenFirebase TEXT);
CREATE TABLE IF NOT EXISTS TContact (Licence TEXT, Nom TEXT, Proprietaire BOOLEAN);
CREATE INDEX IF NOT EXISTS TContact_Licence ON TContact (Licence);
CREATE TABLE IF NOT EXISTS TFil (IdFil INTEGER, TpsEnregistrementPremierMessage DATETIME,
    TpsEnregistrementDernierMessage DATETIME, NbMessages INTEGER, DernierMessageLu INTEGER, Titre TEXT);
CREATE UNIQUE INDEX IF NOT EXISTS TFil_IdFil ON TFil (IdFil);
CREATE TABLE IF NOT EXISTS TFilDialogue (IdFil INTEGER, TpsEnregistrement DATETIME, LicenceEmetteur TEXT,
    Data_Type INTEGER, Data_Text TEXT, Data_Nom TEXT, Data_Buffer BLOB, CompteurDia INTEGER,
    CompteurDiaErreur INTEGER, Etat INTEGER);
CREATE INDEX IF NOT EXISTS TFilDialogue_IdFil ON TFilDialogue (IdFil);
CREATE TABLE IF NOT EXISTS TFilContact (IdFil INTEGER, Licence TEXT);
CREATE UNIQUE INDEX IF NOT EXISTS IdFilLicence ON TFilContact (IdFil, Licence);
