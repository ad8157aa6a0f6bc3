/*
 * Wraps one SOAP-style web service client so that the rest of the app can register the device,
 * check its licence, find its server address and serial, push event records and manage message
 * threads. Almost every remote call first goes through fWD_register, which reuses the session
 * token in mWD_mWebserviceToken while it is younger than the validity threshold, and otherwise
 * fetches a new one. That token is then passed as the first argument of the remote method. The
 * shared state is the IMEI, address, serial, token and last-registration time.
 * askForAddressAndSerial must run first: it sets the IMEI, address and serial that getLicense and
 * sendData read later.
 */
package com.miverel.esafeme.messenger.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPICrypt;
import fr.pcsoft.wdjava.api.WDAPIDate;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIFichier;
import fr.pcsoft.wdjava.api.WDAPIGPS;
import fr.pcsoft.wdjava.api.WDAPIHash;
import fr.pcsoft.wdjava.api.WDAPISerialise;
import fr.pcsoft.wdjava.api.WDAPITimer;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDInstance;
import fr.pcsoft.wdjava.core.poo.WDPropriete;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDBuffer;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDDateHeure;
import fr.pcsoft.wdjava.core.types.WDDuree;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.geo.WDGeoPosition;
import fr.pcsoft.wdjava.ws.WDWSManager;

class GWDCServer extends WDClasse
{
/**
 * Licence states returned by fWD_getLicense and stored in mWD_mLicenceState.
 */
public WDObjet mWD_LICENSE_NOK = new WDEntier4(1);
public WDObjet mWD_LICENSE_OK = new WDEntier4(2);
public WDObjet mWD_LICENSE_NOT_AVAILABLE = new WDEntier4(3);
/**
 * Service path that fWD_setAddress appends after the host; the getWebserviceAddress property also
 * returns it.
 */
private WDObjet mWD_WEBSERVICE_ADDRESS = new WDChaineU("/WS_OUTDOOR_WEB/awws/WS_OUTDOOR.awws");
/**
 * Token age threshold in minutes: fWD_register re-registers once the elapsed whole minutes reach
 * this value.
 */
private WDObjet mWD_WEBSERVICE_TOKEN_VALIDITY_DURATION = new WDEntier4(5);
/**
 * Action codes understood by fWD_userInterface; any other code shows nothing.
 */
private WDObjet mWD_USR_ERROR = new WDEntier4(1);
private WDObjet mWD_USR_INFO = new WDEntier4(2);
/**
 * Empty token reply that fWD_register treats as no answer, spending one retry.
 */
private WDObjet mWD_SERVER_NO_REPLY = new WDChaineU();
/**
 * Token reply that fWD_register reports in a dialog before spending one retry.
 */
private WDObjet mWD_SERVER_REGISTER_ERROR = new WDChaineU("-1");
/**
 * Error replies from DEVICE_GetServer that make fWD_askForAddressAndSerial keep the address and
 * serial it already has.
 */
private WDObjet mWD_SERVER_INVALID_KEY = new WDChaineU("ERROR : Invalid Key");
private WDObjet mWD_SERVER_NO_LICENCE = new WDChaineU("ERROR : No licence");
/**
 * Event type written into every record built by fWD_sendData.
 */
private WDObjet mWD_SERVER_MESSENGER_EVENT = new WDEntier4(48);
/**
 * Set only by fWD_askForAddressAndSerial and read by fWD_getLicense, so the licence check sends an
 * empty IMEI until that method has run.
 */
private WDObjet mWD_mImei = new WDChaineU();
private WDObjet mWD_mAddress = new WDChaineU();
private WDObjet mWD_mSerial = new WDChaineU();
private WDObjet mWD_mLicenceState = new WDEntier4();
private WDObjet mWD_mSendDataThreadIsRunning = new WDBooleen();
/**
 * Session token shared by all remote calls; each register attempt replaces it with the server's
 * reply, even a failed one.
 */
private WDObjet mWD_mWebserviceToken = new WDChaineU();
/**
 * UTC start time of the last successful registration; fWD_register compares it with the current
 * UTC time.
 */
private WDObjet mWD_mLastRegisterDate = new WDDateHeure();
/**
 * Number of the system timer that destructeur stops.
 */
private WDObjet mWD_mRegisterTimerNumber = new WDEntier4();
/**
 * Member assignments inside the init/fin bracket run after the field initialisers and give the
 * starting state.
 */
public GWDCServer( )
{
initExecConstructeurClasse();
try {
mWD_mAddress.setValeur("");
mWD_mSerial.setValeur("");
mWD_mLicenceState.setValeur(mWD_LICENSE_NOK);
mWD_mSendDataThreadIsRunning.setValeur(false);
// An epoch-start value makes the elapsed time on the first fWD_register call far larger than the
// threshold, so the first remote call always registers.
mWD_mLastRegisterDate.setValeur("197001010000");
} finally { finExecConstructeurClasse();}
}
/**
 * Maps lower-case member names to fields for the runtime's name-based access; unknown names go to
 * the parent class.
 */
@Override
protected WDObjet getMembreByName( String sNomMembre )
{
if (sNomMembre.equals( "license_nok" ))
{
return mWD_LICENSE_NOK;
}
else if (sNomMembre.equals( "license_ok" ))
{
return mWD_LICENSE_OK;
}
else if (sNomMembre.equals( "license_not_available" ))
{
return mWD_LICENSE_NOT_AVAILABLE;
}
else if (sNomMembre.equals( "webservice_address" ))
{
return mWD_WEBSERVICE_ADDRESS;
}
else if (sNomMembre.equals( "webservice_token_validity_duration" ))
{
return mWD_WEBSERVICE_TOKEN_VALIDITY_DURATION;
}
else if (sNomMembre.equals( "usr_error" ))
{
return mWD_USR_ERROR;
}
else if (sNomMembre.equals( "usr_info" ))
{
return mWD_USR_INFO;
}
else if (sNomMembre.equals( "server_no_reply" ))
{
return mWD_SERVER_NO_REPLY;
}
else if (sNomMembre.equals( "server_register_error" ))
{
return mWD_SERVER_REGISTER_ERROR;
}
else if (sNomMembre.equals( "server_invalid_key" ))
{
return mWD_SERVER_INVALID_KEY;
}
else if (sNomMembre.equals( "server_no_licence" ))
{
return mWD_SERVER_NO_LICENCE;
}
else if (sNomMembre.equals( "server_messenger_event" ))
{
return mWD_SERVER_MESSENGER_EVENT;
}
else if (sNomMembre.equals( "mimei" ))
{
return mWD_mImei;
}
else if (sNomMembre.equals( "maddress" ))
{
return mWD_mAddress;
}
else if (sNomMembre.equals( "mserial" ))
{
return mWD_mSerial;
}
else if (sNomMembre.equals( "mlicencestate" ))
{
return mWD_mLicenceState;
}
else if (sNomMembre.equals( "msenddatathreadisrunning" ))
{
return mWD_mSendDataThreadIsRunning;
}
else if (sNomMembre.equals( "mwebservicetoken" ))
{
return mWD_mWebserviceToken;
}
else if (sNomMembre.equals( "mlastregisterdate" ))
{
return mWD_mLastRegisterDate;
}
else if (sNomMembre.equals( "mregistertimernumber" ))
{
return mWD_mRegisterTimerNumber;
}
else
{
return super.getMembreByName( sNomMembre );
}
}
/**
 * Describes the 20 own members by index 0 to 19 for reflection and serialisation; every member is
 * instance-level and serialisable under its own name.
 */
@Override
protected boolean getMembreByIndex( int nIndice, Membre membre )
{
boolean bContinue = true;
switch(nIndice)
{
case 0 :
membre.m_refMembre = mWD_LICENSE_NOK;
membre.m_strNomMembre = "mWD_LICENSE_NOK";
membre.m_bStatique = false;
membre.m_strNomMembreWL = "LICENSE_NOK";
membre.m_bSerialisable = true;
membre.m_strNomSerialisation = null;
break;
case 1 :
membre.m_refMembre = mWD_LICENSE_OK;
membre.m_strNomMembre = "mWD_LICENSE_OK";
membre.m_bStatique = false;
membre.m_strNomMembreWL = "LICENSE_OK";
membre.m_bSerialisable = true;
membre.m_strNomSerialisation = null;
break;
case 2 :
membre.m_refMembre = mWD_LICENSE_NOT_AVAILABLE;
membre.m_strNomMembre = "mWD_LICENSE_NOT_AVAILABLE";
membre.m_bStatique = false;
membre.m_strNomMembreWL = "LICENSE_NOT_AVAILABLE";
membre.m_bSerialisable = true;
membre.m_strNomSerialisation = null;
break;
case 3 :
membre.m_refMembre = mWD_WEBSERVICE_ADDRESS;
membre.m_strNomMembre = "mWD_WEBSERVICE_ADDRESS";
membre.m_bStatique = false;
membre.m_strNomMembreWL = "WEBSERVICE_ADDRESS";
membre.m_bSerialisable = true;
membre.m_strNomSerialisation = null;
break;
case 4 :
membre.m_refMembre = mWD_WEBSERVICE_TOKEN_VALIDITY_DURATION;
membre.m_strNomMembre = "mWD_WEBSERVICE_TOKEN_VALIDITY_DURATION";
membre.m_bStatique = false;
membre.m_strNomMembreWL = "WEBSERVICE_TOKEN_VALIDITY_DURATION";
membre.m_bSerialisable = true;
membre.m_strNomSerialisation = null;
break;
case 5 :
membre.m_refMembre = mWD_USR_ERROR;
membre.m_strNomMembre = "mWD_USR_ERROR";
membre.m_bStatique = false;
membre.m_strNomMembreWL = "USR_ERROR";
membre.m_bSerialisable = true;
membre.m_strNomSerialisation = null;
break;
case 6 :
membre.m_refMembre = mWD_USR_INFO;
membre.m_strNomMembre = "mWD_USR_INFO";
membre.m_bStatique = false;
membre.m_strNomMembreWL = "USR_INFO";
membre.m_bSerialisable = true;
membre.m_strNomSerialisation = null;
break;
case 7 :
membre.m_refMembre = mWD_SERVER_NO_REPLY;
membre.m_strNomMembre = "mWD_SERVER_NO_REPLY";
membre.m_bStatique = false;
membre.m_strNomMembreWL = "SERVER_NO_REPLY";
membre.m_bSerialisable = true;
membre.m_strNomSerialisation = null;
break;
case 8 :
membre.m_refMembre = mWD_SERVER_REGISTER_ERROR;
membre.m_strNomMembre = "mWD_SERVER_REGISTER_ERROR";
membre.m_bStatique = false;
membre.m_strNomMembreWL = "SERVER_REGISTER_ERROR";
membre.m_bSerialisable = true;
membre.m_strNomSerialisation = null;
break;
case 9 :
membre.m_refMembre = mWD_SERVER_INVALID_KEY;
membre.m_strNomMembre = "mWD_SERVER_INVALID_KEY";
membre.m_bStatique = false;
membre.m_strNomMembreWL = "SERVER_INVALID_KEY";
membre.m_bSerialisable = true;
membre.m_strNomSerialisation = null;
break;
case 10 :
membre.m_refMembre = mWD_SERVER_NO_LICENCE;
membre.m_strNomMembre = "mWD_SERVER_NO_LICENCE";
membre.m_bStatique = false;
membre.m_strNomMembreWL = "SERVER_NO_LICENCE";
membre.m_bSerialisable = true;
membre.m_strNomSerialisation = null;
break;
case 11 :
membre.m_refMembre = mWD_SERVER_MESSENGER_EVENT;
membre.m_strNomMembre = "mWD_SERVER_MESSENGER_EVENT";
membre.m_bStatique = false;
membre.m_strNomMembreWL = "SERVER_MESSENGER_EVENT";
membre.m_bSerialisable = true;
membre.m_strNomSerialisation = null;
break;
case 12 :
membre.m_refMembre = mWD_mImei;
membre.m_strNomMembre = "mWD_mImei";
membre.m_bStatique = false;
membre.m_strNomMembreWL = "mImei";
membre.m_bSerialisable = true;
membre.m_strNomSerialisation = null;
break;
case 13 :
membre.m_refMembre = mWD_mAddress;
membre.m_strNomMembre = "mWD_mAddress";
membre.m_bStatique = false;
membre.m_strNomMembreWL = "mAddress";
membre.m_bSerialisable = true;
membre.m_strNomSerialisation = null;
break;
case 14 :
membre.m_refMembre = mWD_mSerial;
membre.m_strNomMembre = "mWD_mSerial";
membre.m_bStatique = false;
membre.m_strNomMembreWL = "mSerial";
membre.m_bSerialisable = true;
membre.m_strNomSerialisation = null;
break;
case 15 :
membre.m_refMembre = mWD_mLicenceState;
membre.m_strNomMembre = "mWD_mLicenceState";
membre.m_bStatique = false;
membre.m_strNomMembreWL = "mLicenceState";
membre.m_bSerialisable = true;
membre.m_strNomSerialisation = null;
break;
case 16 :
membre.m_refMembre = mWD_mSendDataThreadIsRunning;
membre.m_strNomMembre = "mWD_mSendDataThreadIsRunning";
membre.m_bStatique = false;
membre.m_strNomMembreWL = "mSendDataThreadIsRunning";
membre.m_bSerialisable = true;
membre.m_strNomSerialisation = null;
break;
case 17 :
membre.m_refMembre = mWD_mWebserviceToken;
membre.m_strNomMembre = "mWD_mWebserviceToken";
membre.m_bStatique = false;
membre.m_strNomMembreWL = "mWebserviceToken";
membre.m_bSerialisable = true;
membre.m_strNomSerialisation = null;
break;
case 18 :
membre.m_refMembre = mWD_mLastRegisterDate;
membre.m_strNomMembre = "mWD_mLastRegisterDate";
membre.m_bStatique = false;
membre.m_strNomMembreWL = "mLastRegisterDate";
membre.m_bSerialisable = true;
membre.m_strNomSerialisation = null;
break;
case 19 :
membre.m_refMembre = mWD_mRegisterTimerNumber;
membre.m_strNomMembre = "mWD_mRegisterTimerNumber";
membre.m_bStatique = false;
membre.m_strNomMembreWL = "mRegisterTimerNumber";
membre.m_bSerialisable = true;
membre.m_strNomSerialisation = null;
break;
default :
// Indexes past this class's members are shifted by 20 into the parent's range, so adding a member
// means adding a case and raising this offset.
bContinue = super.getMembreByIndex(nIndice - 20, membre);
break;
}
return bContinue;
}
/**
 * Name lookup for the single declared property; other names go to the parent.
 */
@Override
protected WDPropriete getProprieteByName( String sNomPropriete )
{
if (sNomPropriete.equals( "getwebserviceaddress" ))
{
return (WDPropriete) pWD_getWebserviceAddress;
}
else
{
return super.getProprieteByName( sNomPropriete );
}
}
@Override
protected WDPropriete getProprieteByIndex( int nIndice )
{
switch(nIndice)
{
case 0 :
return (WDPropriete) pWD_getWebserviceAddress;
default :
// This class has one property, so higher indexes are shifted by one for the parent.
return super.getProprieteByIndex(nIndice - 1);
}
}
/**
 * On destruction, stops the system timer whose number is held in mWD_mRegisterTimerNumber.
 */
@Override
protected void destructeur( )
{
WDAPITimer.finTimerSys(mWD_mRegisterTimerNumber.getInt());
}
/**
 * Read-only property that returns the service path constant, wrapped in the runtime's
 * property-read bracket.
 */
public final WDObjet pWD_getWebserviceAddress = new WDPropriete("getWebserviceAddress")
{
@Override
public WDObjet recuperation()
{
GWDCServer.this.initRecuperationValeurPropriete("getWebserviceAddress");
try {
{
return mWD_WEBSERVICE_ADDRESS;
}
} finally { GWDCServer.finRecuperationValeurPropriete();}
}
@Override
public int getTypeRetour()
{
return 16;
}
};
/**
 * Returns the stored field itself rather than a copy of its value.
 */
public WDObjet fWD_getAddress( )
{
initExecMethodeClasse("getAddress");
try {
{
return mWD_mAddress;
}
} finally { finExecMethodeClasse();}
}
/**
 * Asks the server whether this device's serial holds a MESSENGER licence, and returns the updated
 * licence state field.
 */
public WDObjet fWD_getLicense( )
{
initExecMethodeClasse("getLicense");
try {
//Local declarations
WDObjet vWD_wsAnswer = new WDChaineU();
//end Local declarations
mWD_mLicenceState.setValeur(mWD_LICENSE_NOT_AVAILABLE);
// The state is set to NOT_AVAILABLE beforehand, so it stays that way when registration fails or
// the reply matches no case below.
if (fWD_register().getBoolean())
{
// Sends the token, the IMEI stored by fWD_askForAddressAndSerial, the current serial and the
// application tag.
vWD_wsAnswer.setValeur(WDWSManager.getClientWS("WS_OutDoor", "WS_OutDoor").invoquerMethode("DEVICE_GetLicence",
mWD_mWebserviceToken,
mWD_mImei,
fWD_getSerial(),
new WDChaineU("MESSENGER")));
WDObjet _WDExpression_0 = vWD_wsAnswer;
// Only the replies "Yes" and "No" settle the state directly; the two error replies below also show
// a message.
if (_WDExpression_0.opEgal("Yes")) //case
{
mWD_mLicenceState.setValeur(mWD_LICENSE_OK);
}
else if( _WDExpression_0.opEgal("No")) //case
{
mWD_mLicenceState.setValeur(mWD_LICENSE_NOK);
}
else if( _WDExpression_0.opEgal("ERROR : Invalid Key")) //case
{
// The dialog is queued on the main thread by method name because this method may run off it. For
// this reply the state stays NOT_AVAILABLE.
WDAPIVM.executeThreadPrincipal(new WDChaineU("GWDCServer.fWD_userInterface"),new WDObjet[] {
mWD_USR_ERROR,
new WDChaineU(WDChaineMultilangue.getString("Problème de clé invalide !","Invalid key problem !","Invalid key problem !"))});
}
else if( _WDExpression_0.opEgal("ERROR : No licence")) //case
{
// Shows a serial-number error on the main thread and, unlike the invalid-key case, marks the
// licence as not OK.
WDAPIVM.executeThreadPrincipal(new WDChaineU("GWDCServer.fWD_userInterface"),new WDObjet[] {
mWD_USR_ERROR,
new WDChaineU(WDChaineMultilangue.getString("Problème de numéro de série.\r\nContactez Acme svp.","Serial number error.\r\nPlease contact Acme.","Serial number error.\r\nPlease contact Acme."))});
mWD_mLicenceState.setValeur(mWD_LICENSE_NOK);
}
}
return mWD_mLicenceState;
} finally { finExecMethodeClasse();}
}
/**
 * Returns true when a usable token exists, either because the last one is still within its
 * validity window or because a new one was obtained within three attempts.
 */
public WDObjet fWD_register( )
{
WDObjet vWD_methodResult;
initExecMethodeClasse("register");
try {
//Local declarations
WDObjet vWD_dt = new WDDateHeure();
WDObjet vWD_s = new WDChaineA();
WDObjet vWD_b = new WDBuffer();
WDObjet vWD_retry = new WDEntier4();
//end Local declarations
vWD_methodResult = new WDBooleen();
WDObjet vWD_duration = new WDDuree();
WDObjet vWD_durationInMinutes = new WDEntier4();
WDObjet vWD_utcSystemDate = new WDDateHeure();
// Elapsed time is measured in UTC on both sides, because mWD_mLastRegisterDate is stored from this
// same UTC value.
vWD_utcSystemDate.setValeur(WDAPIDate.DateHeureLocaleVersUTC(WDAPIDate.dateHeureSys()));
vWD_duration.setValeur(vWD_utcSystemDate.opMoins(mWD_mLastRegisterDate));
// Whole minutes = days×1440 + hours×60 + minutes, with seconds ignored; for example, 1 day 2 h 3
// min gives 1440 + 120 + 3 = 1563.
vWD_durationInMinutes.setValeur((((( vWD_duration.getProp(EWDPropriete.PROP_JOUR) ).opMult(24) ).opMult(60) ).opPlus((vWD_duration.getProp(EWDPropriete.PROP_HEURE) ).opMult(60) ) ).opPlus(vWD_duration.getProp(EWDPropriete.PROP_MINUTE) ));
WDObjet _WDExpression_0 = vWD_durationInMinutes;
// With the threshold of 5: a last registration at 10:00 and a current time of 10:04 gives 4 and
// skips the server, while 10:05 gives 5 and registers again.
if (_WDExpression_0.opSupEgal(mWD_WEBSERVICE_TOKEN_VALIDITY_DURATION)) //case
{
// Allows at most three attempts; each failing reply decrements the count and a success sets it to
// 0 to leave the loop.
vWD_retry.setValeur(3);
vWD_methodResult.setValeur(false);
do
{
// The time is taken again on each attempt, so a retry that crosses a ten-minute boundary produces
// a different key.
vWD_dt.setValeur(WDAPIDate.DateHeureLocaleVersUTC(WDAPIDate.dateHeureSys()));
// Registration key: hash of a greeting with the UTC date and time rounded down to ten minutes
vWD_s.setValeur((((( new WDChaineU("Bienvenue chez ACME le ") ).opPlus(vWD_dt.getProp(EWDPropriete.PROP_PARTIEDATE) ) ).opPlus(" - ") ).opPlus(WDAPIChaine.gauche(vWD_dt.getProp(EWDPropriete.PROP_PARTIEHEURE) , 3) ) ).opPlus("0"));
// The key text is hashed to binary, then encrypted and sent as the single argument of
// GEN_RegisterEx.
vWD_b.setValeur(WDAPIHash.hashChaine(16, vWD_s).getDonneeBinaire());
// Drops the current token on the server before asking for a new one; on the first pass this sends
// whatever token is held, possibly empty.
WDWSManager.getClientWS("WS_OutDoor", "WS_OutDoor").invoquerMethode("GEN_Unregister",
mWD_mWebserviceToken);
mWD_mWebserviceToken.setValeur(WDWSManager.getClientWS("WS_OutDoor", "WS_OutDoor").invoquerMethode("GEN_RegisterEx",
WDAPICrypt.crypte(vWD_b, "", 0, true)));
WDObjet _WDExpression_1 = mWD_mWebserviceToken;
// The reply overwrites the token even when it is an error value. After three failures the method
// returns false and leaves that error value as the token.
if (_WDExpression_1.opEgal(mWD_SERVER_NO_REPLY)) //case
{
vWD_retry.setValeur((vWD_retry).opMoins(1));
}
else if( _WDExpression_1.opEgal(mWD_SERVER_REGISTER_ERROR)) //case
{
// The dialog shows the remaining count before it is decremented: 3, 2 and then 1.
WDAPIDialogue.info((new WDChaineU("SERVER_REGISTER_ERROR : ") ).opPlus(vWD_retry).getString());
vWD_retry.setValeur((vWD_retry).opMoins(1));
}
else // default
{
// Any other reply counts as a token. The recorded time is the start of this call, so the next
// validity window is measured from before the request.
vWD_retry.setValeur(0);
vWD_methodResult.setValeur(true);
mWD_mLastRegisterDate.setValeur(vWD_utcSystemDate);
}
}
while ((vWD_retry).opSup(0));
}
else
{
// The current token is still within its window, so no network call is made.
vWD_methodResult.setValeur(true);
}
return vWD_methodResult;
} finally { finExecMethodeClasse();}
}
/**
 * Stores the host and points the shared web service client at it; this must run before any remote
 * call reaches the right server.
 */
public void fWD_setAddress( WDObjet vWD_sAddress )
{
initExecMethodeClasse("setAddress");
try {
vWD_sAddress = WDParametre.traiterParametre(vWD_sAddress,1,false,16);
mWD_mAddress.setValeur(vWD_sAddress);
WDWSManager.getClientWS("WS_OutDoor", "WS_OutDoor").setProp(EWDPropriete.PROP_ADRESSE, (new WDChaineU("https://") ).opPlus(mWD_mAddress ).opPlus(mWD_WEBSERVICE_ADDRESS));
} finally { finExecMethodeClasse();}
}
/**
 * Builds one event record from a text file and the device's last GPS fix, then sends it to the
 * server. Returns true only when the server answers "1".
 */
public WDObjet fWD_sendData( WDObjet vWD_pTargetFileName )
{
initExecMethodeClasse("sendData");
try {
//Local declarations
WDObjet vWD_dataToSend = new WDChaineU();
WDObjet vWD_wsResult = new WDChaineU();
WDObjet vWD_buffer = new WDChaineA();
WDObjet vWD_s = new WDChaineU();
//end Local declarations
vWD_pTargetFileName = WDParametre.traiterParametre(vWD_pTargetFileName,1,false,16);
// The serial comes from fWD_getSerial, so it is empty until fWD_askForAddressAndSerial or
// fWD_setSerial has stored one.
WDObjet vWD_stEvent = new GWDCSTEventDB();
vWD_stEvent.checkType(GWDCSTEventDB.class).mWD_sSerial.setValeur(fWD_getSerial());
vWD_stEvent.checkType(GWDCSTEventDB.class).mWD_nType.setValeur(mWD_SERVER_MESSENGER_EVENT);
vWD_stEvent.checkType(GWDCSTEventDB.class).mWD_sTagID.setValeur("");
vWD_stEvent.checkType(GWDCSTEventDB.class).mWD_dhDateHeureEve.setValeur(WDAPIDate.DateHeureLocaleVersUTC(WDAPIDate.dateHeureSys()));
// The whole file is read as text, then stored encrypted in the record's metadata field.
vWD_dataToSend.setValeur(WDAPIFichier.fChargeTexte(vWD_pTargetFileName.getString()));
vWD_stEvent.checkType(GWDCSTEventDB.class).mWD_sMetaData.setValeur(WDAPICrypt.crypte(vWD_dataToSend, "", 0, true));
// The GPS parameter passed depends on the reported GPS state; it is set before the last position
// is read.
WDObjet _WDExpression_0 = WDAPIGPS.gpsEtat();
if (_WDExpression_0.opEgal(1)) //case
{
WDAPIGPS.gpsInitParametre(1);
}
else // default
{
WDAPIGPS.gpsInitParametre(2);
}
WDObjet vWD_pos = new WDInstance(new WDGeoPosition());
vWD_pos.setValeur(WDAPIGPS.gpsDernierePosition());
// A valid fix copies position, altitude, speed, heading and fix time into the record.
if (vWD_pos.getProp(EWDPropriete.PROP_POSITIONVALIDE).getBoolean())
{
vWD_stEvent.checkType(GWDCSTEventDB.class).mWD_moLatitude.setValeur(vWD_pos.getProp(EWDPropriete.PROP_LATITUDE));
vWD_stEvent.checkType(GWDCSTEventDB.class).mWD_moLongitude.setValeur(vWD_pos.getProp(EWDPropriete.PROP_LONGITUDE));
vWD_stEvent.checkType(GWDCSTEventDB.class).mWD_nAltitude.setValeur(vWD_pos.getProp(EWDPropriete.PROP_ALTITUDE));
vWD_stEvent.checkType(GWDCSTEventDB.class).mWD_nVitesse.setValeur(vWD_pos.getProp(EWDPropriete.PROP_VITESSE));
vWD_stEvent.checkType(GWDCSTEventDB.class).mWD_nCap.setValeur(vWD_pos.getProp(EWDPropriete.PROP_DIRECTION));
vWD_stEvent.checkType(GWDCSTEventDB.class).mWD_dhDateHeureGPS.setValeur(vWD_pos.getProp(EWDPropriete.PROP_DATEMESURE));
vWD_stEvent.checkType(GWDCSTEventDB.class).mWD_bGPSValide.setValeur(true);
}
else
{
// Without a valid fix, all numeric fields are zeroed and a fixed placeholder date is used, and the
// record is flagged as having no GPS so the server can tell it apart.
vWD_stEvent.checkType(GWDCSTEventDB.class).mWD_moLatitude.setValeur(0);
vWD_stEvent.checkType(GWDCSTEventDB.class).mWD_moLongitude.setValeur(0);
vWD_stEvent.checkType(GWDCSTEventDB.class).mWD_nAltitude.setValeur(0);
vWD_stEvent.checkType(GWDCSTEventDB.class).mWD_nVitesse.setValeur(0);
vWD_stEvent.checkType(GWDCSTEventDB.class).mWD_nCap.setValeur(0);
vWD_stEvent.checkType(GWDCSTEventDB.class).mWD_dhDateHeureGPS.setValeur("19700101010101000");
vWD_stEvent.checkType(GWDCSTEventDB.class).mWD_bGPSValide.setValeur(false);
}
// GPS use ends before the record is serialised, even when no fix was available.
WDAPIGPS.gpsTermine();
// The record is serialised into an ANSI buffer and then copied into a Unicode string for the call.
WDAPISerialise.serialise(vWD_stEvent, vWD_buffer, 1024);
vWD_s.setValeur(vWD_buffer);
// When registration fails the result stays empty and falls to the default case, which returns
// false.
if (fWD_register().getBoolean())
{
vWD_wsResult.setValeur(WDWSManager.getClientWS("WS_OutDoor", "WS_OutDoor").invoquerMethode("EVENT_SetEventToDB_JSON",
mWD_mWebserviceToken,
vWD_s));
}
WDObjet _WDExpression_1 = vWD_wsResult;
// The codes "-1", "-2", "-3" and any unlisted reply all map to false; only "1" means success.
if (_WDExpression_1.opEgal("-1")) //case
{
return new WDBooleen(false);
}
else if( _WDExpression_1.opEgal("-2")) //case
{
return new WDBooleen(false);
}
else if( _WDExpression_1.opEgal("-3")) //case
{
return new WDBooleen(false);
}
else if( _WDExpression_1.opEgal("1")) //case
{
return new WDBooleen(true);
}
else // default
{
return new WDBooleen(false);
}
} finally { finExecMethodeClasse();}
}
/**
 * Stores the IMEI, asks the server for the device's host and serial, and keeps them only if the
 * host passes the format check. Returns true when both stored values are non-empty.
 */
public WDObjet fWD_askForAddressAndSerial( WDObjet vWD_pImei )
{
initExecMethodeClasse("askForAddressAndSerial");
try {
//Local declarations
WDObjet vWD_address = new WDChaineU();
WDObjet vWD_serial = new WDChaineU();
//end Local declarations
vWD_pImei = WDParametre.traiterParametre(vWD_pImei,1,false,16);
// The IMEI is stored before registration, so fWD_getLicense sees it even if this lookup fails.
mWD_mImei.setValeur(vWD_pImei);
if (fWD_register().getBoolean())
{
WDObjet vWD_answer = new WDChaineU();
vWD_answer.setValeur(WDWSManager.getClientWS("WS_OutDoor", "WS_OutDoor").invoquerMethode("DEVICE_GetServer",
mWD_mWebserviceToken,
vWD_pImei));
WDObjet _WDExpression_0 = vWD_answer;
// On either error reply, nothing is changed, and the result below reflects the previously stored
// address and serial.
if ((_WDExpression_0.opEgal(mWD_SERVER_INVALID_KEY)) || (_WDExpression_0.opEgal(mWD_SERVER_NO_LICENCE))) //case
{
}
else // default
{
// The reply is comma-separated: field 1 is the host and field 2 is the serial. For example,
// "7<domain>,ABC" gives host "7<domain>" and serial "ABC".
vWD_address.setValeur(WDAPIChaine.extraitChaine(vWD_answer, 1, new WDChaineU(",")));
vWD_serial.setValeur(WDAPIChaine.extraitChaine(vWD_answer, 2, new WDChaineU(",")));
WDObjet vWD_serverNumber = new WDEntier4();
WDObjet vWD_domainPosition = new WDEntier4();
// val reads the leading number of the host, so a host of "7" followed by the domain gives 7, and
// the domain is found at position 2.
vWD_serverNumber.setValeur(WDAPIChaine.val(vWD_address));
vWD_domainPosition.setValeur(WDAPIChaine.position(vWD_address, new WDChaineU(".acme.example"), 2, 4));
// Accept only a numbered server (1 to 99) directly followed by the expected domain
if (((vWD_serverNumber).opSup(0)) && ((vWD_serverNumber).opInf(100)) && ((vWD_domainPosition).opSup(1)) && ((vWD_domainPosition).opInf(5)))
{
// Setting the address also re-points the web service client, so later calls go to the newly
// accepted host.
fWD_setAddress(vWD_address);
fWD_setSerial(vWD_serial);
}
else
{
// A rejected host clears both values, so this method then returns false.
fWD_setAddress(new WDChaineU(""));
fWD_setSerial(new WDChaineU(""));
}
}
}
// Both values must be non-empty; this also covers values left over from an earlier successful
// call.
if (((mWD_mAddress).opEgal("")) | ((mWD_mSerial).opEgal("")))
{
return new WDBooleen(false);
}
else
{
return new WDBooleen(true);
}
} finally { finExecMethodeClasse();}
}
/**
 * Returns the serial field itself; fWD_getLicense and fWD_sendData read it through here.
 */
public WDObjet fWD_getSerial( )
{
initExecMethodeClasse("getSerial");
try {
{
return mWD_mSerial;
}
} finally { finExecMethodeClasse();}
}
/**
 * Stores the serial without checking it; fWD_askForAddressAndSerial validates only the host before
 * calling this.
 */
public void fWD_setSerial( WDObjet vWD_pSerial )
{
initExecMethodeClasse("setSerial");
try {
vWD_pSerial = WDParametre.traiterParametre(vWD_pSerial,1,false,16);
{
mWD_mSerial.setValeur(vWD_pSerial);
}
} finally { finExecMethodeClasse();}
}
/**
 * Shows an error or an information dialog for the given action code. fWD_getLicense reaches this
 * method by name on the main thread.
 */
public WDObjet fWD_userInterface( WDObjet vWD_nActionType, WDObjet vWD_sMsg )
{
WDObjet vWD_nResult;
initExecMethodeClasse("userInterface");
try {
vWD_nResult = new WDEntier4();
vWD_nActionType = WDParametre.traiterParametre(vWD_nActionType,1,false,8);
vWD_sMsg = WDParametre.traiterParametre(vWD_sMsg,2,false,16);
// The result is always 0, whatever the action code.
vWD_nResult.setValeur(0);
if (vWD_nActionType.opEgal(mWD_USR_ERROR ))
{
WDAPIDialogue.erreur(vWD_sMsg.getString());
}
else if( vWD_nActionType.opEgal(mWD_USR_INFO )) //case
{
WDAPIDialogue.info(vWD_sMsg.getString());
}
return vWD_nResult;
} finally { finExecMethodeClasse();}
}
/**
 * Sends the given push token for the given serial under the MESSENGER tag; returns true only when
 * the server answers "OK".
 */
public WDObjet fWD_setTokenFirebase( WDObjet vWD_pTokenFirebase, WDObjet vWD_pSerialNumber )
{
initExecMethodeClasse("setTokenFirebase");
try {
//Local declarations
WDObjet vWD_wsResult = new WDChaineU();
//end Local declarations
vWD_pTokenFirebase = WDParametre.traiterParametre(vWD_pTokenFirebase,1,false,19);
vWD_pSerialNumber = WDParametre.traiterParametre(vWD_pSerialNumber,2,false,16);
if (fWD_register().getBoolean())
{
vWD_wsResult.setValeur(WDWSManager.getClientWS("WS_OutDoor", "WS_OutDoor").invoquerMethode("DEVICE_SetToken4App",
mWD_mWebserviceToken,
vWD_pSerialNumber,
new WDChaineU("MESSENGER"),
vWD_pTokenFirebase));
}
WDObjet _WDExpression_0 = vWD_wsResult;
// An empty result from a failed registration, "ERROR : message" and any other reply all return
// false.
if (_WDExpression_0.opEgal("ERROR : message")) //case
{
return new WDBooleen(false);
}
else if( _WDExpression_0.opEgal("OK")) //case
{
return new WDBooleen(true);
}
else // default
{
return new WDBooleen(false);
}
} finally { finExecMethodeClasse();}
}
/**
 * Creates a thread on the server for the IMEI, licence and title, and returns the numeric value of
 * the reply.
 */
public WDObjet fWD_addFil( WDObjet vWD_pImei, WDObjet vWD_pLicence, WDObjet vWD_pTitre )
{
initExecMethodeClasse("addFil");
try {
//Local declarations
WDObjet vWD_wsResult = new WDChaineU();
//end Local declarations
vWD_pImei = WDParametre.traiterParametre(vWD_pImei,1,false,16);
vWD_pLicence = WDParametre.traiterParametre(vWD_pLicence,2,false,16);
vWD_pTitre = WDParametre.traiterParametre(vWD_pTitre,3,false,16);
if (fWD_register().getBoolean())
{
vWD_wsResult.setValeur(WDWSManager.getClientWS("WS_OutDoor", "WS_OutDoor").invoquerMethode("FIL_AddFil",
mWD_mWebserviceToken,
vWD_pImei,
vWD_pLicence,
vWD_pTitre));
}
// The reply string is converted with val, so the caller receives a number rather than the raw
// text.
return WDAPIChaine.val(vWD_wsResult);
} finally { finExecMethodeClasse();}
}
/**
 * Appends data to the thread identified by the licence value; returns the raw reply, or an empty
 * string when registration fails.
 */
public WDObjet fWD_addDataToFil( WDObjet vWD_pLicence, WDObjet vWD_pData )
{
WDObjet vWD_wsResult;
initExecMethodeClasse("addDataToFil");
try {
vWD_wsResult = new WDChaineU();
vWD_pLicence = WDParametre.traiterParametre(vWD_pLicence,1,false,16);
vWD_pData = WDParametre.traiterParametre(vWD_pData,2,false,16);
if (fWD_register().getBoolean())
{
vWD_wsResult.setValeur(WDWSManager.getClientWS("WS_OutDoor", "WS_OutDoor").invoquerMethode("FIL_AddData2Fil",
mWD_mWebserviceToken,
vWD_pLicence,
vWD_pData));
}
} finally { finExecMethodeClasse();}
// The result is returned after the bracket has closed; it is always assigned inside the try, so it
// is never null here.
return vWD_wsResult;
}
/**
 * Lists the IMEI's threads as the raw server reply, or returns an empty string when registration
 * fails.
 */
public WDObjet fWD_getAllFil( WDObjet vWD_pImei )
{
WDObjet vWD_wsResult;
initExecMethodeClasse("getAllFil");
try {
vWD_wsResult = new WDChaineU();
vWD_pImei = WDParametre.traiterParametre(vWD_pImei,1,false,16);
if (fWD_register().getBoolean())
{
vWD_wsResult.setValeur(WDWSManager.getClientWS("WS_OutDoor", "WS_OutDoor").invoquerMethode("FIL_GetAllFil",
mWD_mWebserviceToken,
vWD_pImei));
}
} finally { finExecMethodeClasse();}
return vWD_wsResult;
}
/**
 * Attaches a timestamped buffer to a thread; returns the server reply, or an empty string when
 * registration fails.
 */
public WDObjet fWD_addMetaDataToFil( WDObjet vWD_pImei, WDObjet vWD_pIdFil, WDObjet vWD_pDateHeureData, WDObjet vWD_pBufferOut )
{
initExecMethodeClasse("addMetaDataToFil");
try {
vWD_pImei = WDParametre.traiterParametre(vWD_pImei,1,false,16);
vWD_pIdFil = WDParametre.traiterParametre(vWD_pIdFil,2,false,8);
vWD_pDateHeureData = WDParametre.traiterParametre(vWD_pDateHeureData,3,false,16);
vWD_pBufferOut = WDParametre.traiterParametre(vWD_pBufferOut,4,false,30);
if (fWD_register().getBoolean())
{
return WDWSManager.getClientWS("WS_OutDoor", "WS_OutDoor").invoquerMethode("FIL_AddMetaData2Fil",
mWD_mWebserviceToken,
vWD_pImei,
vWD_pIdFil,
vWD_pDateHeureData,
vWD_pBufferOut);
}
else
{
return new WDChaineU("");
}
} finally { finExecMethodeClasse();}
}
/**
 * Fetches thread metadata for one counter value, with the same empty-string fallback.
 */
public WDObjet fWD_getFilMetaData( WDObjet vWD_pImei, WDObjet vWD_pIdFil, WDObjet vWD_pCounter )
{
initExecMethodeClasse("getFilMetaData");
try {
vWD_pImei = WDParametre.traiterParametre(vWD_pImei,1,false,16);
vWD_pIdFil = WDParametre.traiterParametre(vWD_pIdFil,2,false,8);
vWD_pCounter = WDParametre.traiterParametre(vWD_pCounter,3,false,8);
if (fWD_register().getBoolean())
{
return WDWSManager.getClientWS("WS_OutDoor", "WS_OutDoor").invoquerMethode("FIL_GetFilMetaData",
mWD_mWebserviceToken,
vWD_pImei,
vWD_pIdFil,
vWD_pCounter);
}
else
{
return new WDChaineU("");
}
} finally { finExecMethodeClasse();}
}
/**
 * Lists every participant for the IMEI, with the same empty-string fallback.
 */
public WDObjet fWD_getAllParticipants( WDObjet vWD_pImei )
{
initExecMethodeClasse("getAllParticipants");
try {
vWD_pImei = WDParametre.traiterParametre(vWD_pImei,1,false,16);
if (fWD_register().getBoolean())
{
return WDWSManager.getClientWS("WS_OutDoor", "WS_OutDoor").invoquerMethode("FIL_GetAllParticipants",
mWD_mWebserviceToken,
vWD_pImei);
}
else
{
return new WDChaineU("");
}
} finally { finExecMethodeClasse();}
}
/**
 * Fetches counter information for the range from the start counter to the end counter, with the
 * same empty-string fallback.
 */
public WDObjet fWD_getCounterInfoFromFil( WDObjet vWD_pImei, WDObjet vWD_pIdFil, WDObjet vWD_pStartCounter, WDObjet vWD_pEndCounter )
{
initExecMethodeClasse("getCounterInfoFromFil");
try {
vWD_pImei = WDParametre.traiterParametre(vWD_pImei,1,false,16);
vWD_pIdFil = WDParametre.traiterParametre(vWD_pIdFil,2,false,8);
vWD_pStartCounter = WDParametre.traiterParametre(vWD_pStartCounter,3,false,8);
vWD_pEndCounter = WDParametre.traiterParametre(vWD_pEndCounter,4,false,8);
if (fWD_register().getBoolean())
{
return WDWSManager.getClientWS("WS_OutDoor", "WS_OutDoor").invoquerMethode("FIL_GetCptInfoFromFil",
mWD_mWebserviceToken,
vWD_pImei,
vWD_pIdFil,
vWD_pStartCounter,
vWD_pEndCounter);
}
else
{
return new WDChaineU("");
}
} finally { finExecMethodeClasse();}
}
/**
 * Fetches a thread's dates, with the same empty-string fallback.
 */
public WDObjet fWD_getFilDates( WDObjet vWD_pImei, WDObjet vWD_pIdFil )
{
initExecMethodeClasse("getFilDates");
try {
vWD_pImei = WDParametre.traiterParametre(vWD_pImei,1,false,16);
vWD_pIdFil = WDParametre.traiterParametre(vWD_pIdFil,2,false,8);
if (fWD_register().getBoolean())
{
return WDWSManager.getClientWS("WS_OutDoor", "WS_OutDoor").invoquerMethode("FIL_GetFilDates",
mWD_mWebserviceToken,
vWD_pImei,
vWD_pIdFil);
}
else
{
return new WDChaineU("");
}
} finally { finExecMethodeClasse();}
}
/**
 * Lists a thread's participants, with the same empty-string fallback.
 */
public WDObjet fWD_getFilParticipants( WDObjet vWD_pImei, WDObjet vWD_pIdFil )
{
initExecMethodeClasse("getFilParticipants");
try {
vWD_pImei = WDParametre.traiterParametre(vWD_pImei,1,false,16);
vWD_pIdFil = WDParametre.traiterParametre(vWD_pIdFil,2,false,8);
if (fWD_register().getBoolean())
{
return WDWSManager.getClientWS("WS_OutDoor", "WS_OutDoor").invoquerMethode("FIL_GetFilParticipants",
mWD_mWebserviceToken,
vWD_pImei,
vWD_pIdFil);
}
else
{
return new WDChaineU("");
}
} finally { finExecMethodeClasse();}
}
/**
 * Fetches a thread's title, with the same empty-string fallback.
 */
public WDObjet fWD_getFilTitle( WDObjet vWD_pImei, WDObjet vWD_pIdFil )
{
initExecMethodeClasse("getFilTitle");
try {
vWD_pImei = WDParametre.traiterParametre(vWD_pImei,1,false,16);
vWD_pIdFil = WDParametre.traiterParametre(vWD_pIdFil,2,false,8);
if (fWD_register().getBoolean())
{
return WDWSManager.getClientWS("WS_OutDoor", "WS_OutDoor").invoquerMethode("FIL_GetFilTitle",
mWD_mWebserviceToken,
vWD_pImei,
vWD_pIdFil);
}
else
{
return new WDChaineU("");
}
} finally { finExecMethodeClasse();}
}
/**
 * Returns the current token field without checking its age; call fWD_register first for a token
 * that is still within its window.
 */
public WDObjet fWD_getWebserviceToken( )
{
initExecMethodeClasse("getWebserviceToken");
try {
{
return mWD_mWebserviceToken;
}
} finally { finExecMethodeClasse();}
}
}
