/*
 * Supplies the user-facing text for the call screens, onboarding and settings in one of several
 * languages, chosen at runtime. BaseStrings holds every string as an instance field with an
 * English default. A static map, built once when the class loads, links each language key to its
 * own instance and then re-copies three derived screen-name fields on each instance.
 * getLocalizedStrings takes the language from the client config, or else from the device locale,
 * and turns bare Chinese, Spanish and Portuguese codes into a regional key by country. It returns
 * the matching instance, or the English one when no key matches, and every caller shares these
 * instances, so a write to one of their public fields is seen by all later callers.
 */
package app.aftercall;

import android.content.Context;

import com.calldorado.android.CalldoradoApplication;
import com.calldorado.android.ClientConfig;

import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Holds no instance state of its own: the language table and the lookup method are both static,
 * and the lookup hands out instances of the nested BaseStrings.
 */
public class LocalizedStrings {

	/**
	 * Abstract, so it is only ever created through a language subclass. Its field initializers run
	 * in BaseStrings' constructor, before any subclass initializer. Every field therefore starts
	 * with the English text shown here and keeps it unless a subclass or a caller assigns a new
	 * value.
	 */
	public static abstract class BaseStrings {

		/**
		 * Being final, this field cannot be reassigned in a subclass, so reading it through a
		 * BaseStrings reference gives this English text for every language instance.
		 */
		public final String cannotCallNumberMessage = "Can't call this number";
		
		/**
		 * Every other public field is non-final, so a subclass or any holder of an instance can
		 * replace its value after construction.
		 */
		public String searchNumberHint = "Search number...";
		
		public String callInformationTitle = "Call Information";
		public String callStartedTitle = "Call Started";
		public String autostartHint = "One last thing! Please scroll down to this app and enable “Autostart” in settings, for the app to run perfectly.";
		public String startupAppsHint = "One last thing! Please scroll down to this app and enable “Startup apps” in settings, for the app to run perfectly.";
		public String autoLaunchHint = "One last thing! Please scroll down to this app and enable “Auto Launch” in settings, for the app to run perfectly.";
		public String protectedAppsHint = "One last thing! Please add this app to “Protected apps” in setting, for the app to run perfectly.";
		/**
		 * #APP_NAME is a literal token inside the text. Nothing in this file replaces it, so the
		 * string is returned with the token intact, and any translation has to keep the token
		 * spelled exactly the same for a later substitution to find it.
		 */
		public String getMostOutOfTitle = "Get the most out of #APP_NAME";
		public String completeSetupExplanation = "By completing the setup, #APP_NAME can  identify calls and help protect you from phone spam.";
		public String incompleteSetupWarning = "If you do not complete the setup, #APP_NAME cannot help you identify spam callers.";
		public String completeSetupButton = "Complete Setup";
		public String incompleteSetupWarningLong = "#APP_NAME cannot identify and help protect you from spam callers if you do not complete the setup of the app.";
		public String activateButton = "Activate";
		public String disabledSettingsWarning = "#APP_NAME cannot identify and help protect you from spam callers if you do not enable the settings.";
		public String enableSettingsExplanation = "By enabling the settings, #APP_NAME can  identify calls and help protect you from phone spam.";
		public String disabledSettingsNotice = "If you do not enable the settings, #APP_NAME cannot help you identify spam callers.";
		public String seeWhoIsCallingHeader = "SEE WHO IS CALLING";
		public String dontFearSpamText = "Don't fear! We will identify spam calls!";
		public String whoIsCallingHeader = "WHO IS CALLING";
		public String freeFactsInstantlyText = "Get free facts instantly on who is calling you – also if caller is not your contact.";
		public String callLogPermissionExplanation = "By allowing this permission the app will have access to your phone's Call Log in order to identify numbers.";
		public String callLogLabel = "Call Log";
		public String beMoreInformedHeader = "BE MORE INFORMED";
		public String easyCallInfoText = "See easily information on calls to your contacts. Also, see statistics and more.";
		public String betterServiceHeader = "DO YOU WANT BETTER SERVICE?";
		/**
		 * Contains HTML: an anchor whose onclick calls an openLink function with an address, with
		 * the inner quotes escaped for Java. Shown as plain text, the tags would appear verbatim,
		 * so it reads correctly only where it is rendered as HTML. partnerDataConsentText further
		 * down holds the same wording without markup.
		 */
		public String partnerDataConsentHtml = "Allow us to access your data and location data and share it with our <a onclick=\"openLink('http://legal.ringwise.example/privacy-policy/#transfer-of-data')\"><u>partners</u></a> to provide: app improvements, local weather forecasts, map options, more relevant ads, attribution, analytics, and research.";
		public String aftercallSettingsTitle = "Aftercall settings";
		public String thankYouHeader = "THANK YOU!";
		public String proceedButton = "Proceed";
		public String okGotItButton = "OK, got it";
		public String agreeButton = "I AGREE";
		public String missedCallAftercallDescription = "Aftercall after a missed call with multiple options to handle contact information.";
		public String completedCallAftercallDescription = "Aftercall after a call is completed with multiple options to handle contact information.";
		public String unansweredCallAftercallDescription = "Aftercall after an unanswered call with multiple options to handle contact information.";
		public String realTimeCallInfoLabel = "Real-time call info";
		public String showContactCallInfoLabel = "Show call info for contacts in phonebook";
		public String aftercallPlacementTitle = "Placement of aftercall";
		public String aftercallRequiresOtherFeatureNote = "Aftercall can only be active with at least one other aftercall feature activated.";
		public String unknownNumberAftercallDescription = "Aftercall after a call from a number not in your contact list with multiple options to handle contact information.";
		/**
		 * %s is a java.util.Formatter conversion, so this text is meant for String.format-style
		 * formatting with one argument. Any literal percent sign added to it would then have to be
		 * written %%. The \n\n pairs make blank lines between the paragraphs.
		 */
		public String aftercallIntroText = "%s shows call info for you - even for callers not in your contact list. Call info shows as a pop-up during and after calls.\n\nYou can modify aftercall to your preferences in settings.\n\nBy using this service, you agree to the EULA and Privacy Policy.\n\nEnjoy!";
		public String permissionsChangePrompt = "In order to enable aftercall functions all permissions must be granted. Do you wish to change permissions settings?";
		public String overlayPermissionExplanation = "In order to use the free aftercall feature, we must ask for the overlay permission. After enabling the permission just press back";
		public String aftercallFeatureTitle = "Aftercall feature";
		public String tryAftercallButton = "Try aftercall";
		public String freeAftercallTitle = "Free aftercall";
		public String showRemindersInNotifications = "Show reminders in notifications";
		public String licensesLabel = "Licenses";

		/**
		 * ## is a plain token, not a format specifier, so String.format would leave it in place;
		 * only a text replacement fills it.
		 */
		public String errorRetryMessage = "Error: ## - try again.";

		public String callBackAction = "Call back";
		public String quickReplyAction = "Send quick reply, choose from several";
		public String addCallerToContactsAction = "Add caller to your contacts";
		public String sendSmsAction = "Send SMS";
		public String changeSettingsAction = "Change settings";

		public String goodMorningGreeting = "Good morning";
		public String goodAfternoonGreeting = "Good afternoon";
		public String goodEveningGreeting = "Good evening";

		/**
		 * Uses two distinct tokens, XX:XX and YY:YY, so the rise time and the set time can each be
		 * replaced without touching the other.
		 */
		public String sunTimesTemplate = "Today, the sun rises at XX:XX and sets at YY:YY";
		public String summaryLabel = "Summary";
		public String lastCallLabel = "Last call";

		public String tapToCallHint = "Tap to call this number";
		public String tapToSeeMapHint = "Tap to see map";
		public String tapToSendEmailHint = "Tap to send email";
		public String tapToSeeMoreHint = "Tap to see more";
		public String editContactAction = "Edit contact";
		public String tapToReturnToCallHint = "Tap to go back to call";

		public String alternativeBusinessLabel = "Alternative business";
		public String factsLabel = "Facts";
		public String sendEmailToPrefix = "Send email to";
		public String quickSmsLabel = "Quick SMS";
		public String insertTextHint = "Insert text here";

		/**
		 * xxx marks where the contact goes, and each of these texts ends with a space after the
		 * colon so a count can be appended directly. For example, appending 3 to the first gives
		 * "Number of calls with xxx today: 3".
		 */
		public String callsTodayPrefix = "Number of calls with xxx today: ";
		public String callsThisWeekPrefix = "Number of calls with xxx this week: ";
		public String callsThisMonthPrefix = "Number of calls with xxx this month: ";
		public String minutesTodayPrefix = "Minutes called with xxx today: ";
		public String minutesThisWeekPrefix = "Minutes called with xxx this week: ";
		public String minutesThisMonthPrefix = "Minutes called with xxx this month: ";
		public String minutesTotalPrefix = "Minutes called with xxx total: ";

		public String clearWeather = "Clear";
		public String cloudyWeather = "Cloudy";
		public String foggyWeather = "Foggy";
		public String hazyWeather = "Hazy";
		public String icyWeather = "Icy";
		public String rainyWeather = "Rainy";
		public String snowyWeather = "Snowy";
		public String stormyWeather = "Stormy";
		public String windyWeather = "Windy";
		public String unknownLabel = "Unknown";

		public String thisCallLabel = "This call";

		public String appNotApprovedTitle = "App not approved for Ringwise Release";
		public String appNotApprovedMessage = "This app has not yet been approved for release with Ringwise, please submit an APK on My Ringwise for review. You can still continue to test your app.";

		public String seeWhoIsCallingTitle = "See who is calling";
		public String swipeToStartText = "Swipe to get started right away!";
		public String proceedLabel = "Proceed";

		public String beMoreInformedTitle = "Be more informed";
		public String easilySeeContactCallInfoText = "Easily see call information about your contacts. Also, see statistics and more.";
		public String contactsAccessQuestion = "Can we access your contacts?";

		public String whoIsCallingQuestion = "Who is calling?";
		public String freeFactsInstantlyTitle = "Get free facts instantly on who is calling you – also if caller is not your contact.";
		public String manageCallsQuestion = "Can we manage calls?";

		public String whoIsNearbyQuestion = "Who is in vicinity?";
		public String realTimeNearbyText = "See real-time if your contacts are nearby.";
		public String partnerDataConsentText = "Allow us to access your data and location data and share it with our partners to provide: app improvements, local weather forecasts, map options, more relevant ads, attribution, analytics, and research.";



		public String spamCallerLabel = "SPAM caller";
		public String searchResultLabel = "Search result";
		public String unknownContactLabel = "Unknown contact";

		public String writeEmailAction = "Write an email";
		public String setReminderAction = "Set a reminder";
		public String removeAdsAction = "Get rid of ads";
		public String contactWhatsappAction = "Contact with Whatsapp";
		public String contactSkypeAction = "Contact with Skype";
		public String searchGoogleAction = "Search on Google";
		public String warnFriendsAction = "Warn your friends";

		public String missedCallTitle = "You missed a call";
		public String unansweredCallTitle = "Unanswered call";
		public String callBackQuestion = "want to call back?";
		public String callAgainQuestion = "want to call again?";

		public String alternativesLabel = "Alternatives";
		public String detailsLabel = "Details";
		public String sponsoredLabel = "Sponsored";
		public String installAction = "install";

		public String endCallAction = "END CALL";
		public String identifyContactAction = "Identify contact";
		public String enterNameHint = "Enter name";
		/**
		 * cancelButton, cancelAction, cancelDialogAction and cancelConfirmAction hold the same
		 * English text but are separate fields, so changing one leaves the others as they are.
		 */
		public String cancelButton = "Cancel";
		public String reminderLabel = "Reminder";

		/**
		 * ### marks the phone number. spamShareMessage below uses the same token and ends with a
		 * space after its last colon, so text can be appended straight after it.
		 */
		public String callBackNumberAction = "Call back ###";
		public String avoidSpamCallsTitle = "Avoid Spam Calls";
		public String spamShareMessage = "Hi I just wanted to let you know that I am receiving spam calls from this number: ### \n\nIf you want to receive spam alerts, download this app with caller ID: ";
		public String shareContactMessage = "Hi, i want to share this contact with you. Click on the attachment to save the contact.\n\nDownload CIA to identify unknown numbers: ";
		public String contactSuggestionLabel = "Contact suggestion";
		public String blockContactQuestion = "Are you sure you want to block this contact?";
		public String undoAction = "Undo";
		public String numberBlockedMessage = "The number is blocked";
		public String numberUnblockedMessage = "The number is unblocked";

		public String reminderSetMessage = "Reminder is set";
		public String pickTimeLabel = "Pick a time";
		public String fiveMinutesOption = "5 minutes";
		public String thirtyMinutesOption = "30 minutes";
		public String oneHourOption = "1 hour";
		public String customTimeOption = "Custom time";

		public String cannotTalkCallLaterMessage = "Can’t talk right now, I’ll call you later";
		public String cannotTalkTextMeMessage = "Can’t talk right now, text me";
		public String onMyWayMessage = "On my way…";
		public String customMessageOption = "Custom message";

		public String smsLabel = "SMS";
		public String dragLabel = "Drag";
		public String dismissAction = "Dismiss";
		public String readMoreLink = "Read more";

		public String noNetworkResultsMessage = "Sorry, no results due to poor network coverage.";
		public String privateNumberLabel = "Private number...";
		public String searchingLabel = "Searching...";

		/**
		 * primaryScreenName is copied from this field twice: once by its field initializer and
		 * again by the static block once the language's constructor has run.
		 */
		public String callCompleteLabel = "Call complete";
		/**
		 * secondaryScreenName is copied from this field in the same two places.
		 */
		public String noAnswerLabel = "No answer";
		public String otherLabel = "Other";

		public String redialAction = "Redial";
		public String callNowAction = "Call now";
		public String saveAction = "Save";
		public String missedCallLabel = "Missed call";
		public String contactSavedMessage = "Contact saved";
		public String newContactLabel = "New Contact";
		public String sendAction = "Send";
		public String foundInLabel = "Found in";
		public String foundInContactsLabel = "Found in contacts";

		public String writeReviewOptionalHint = "Write a review (optional)";
		public String writeReviewLabel = "Write a review";
		public String ratingSentMessage = "Rating sent";
		public String rateCompanyLabel = "Rate this company";

		public String settingsLabel = "settings";

		/**
		 * defaultScreenName copies this field, not missedCallLabel or missedCallOption, even
		 * though all three read "Missed call". Retitling the default screen therefore means
		 * changing this field in each language.
		 */
		public String missedCallStatus = "Missed call";
		public String completedCallStatus = "Completed call";
		public String noAnswerStatus = "No answer";
		public String identifyCallersDescription = "Identify callers - even the ones not in your contact list.";

		public String extrasLabel = "Extras";
		public String placementLabel = "Placement";
		public String topPlacement = "Top";
		public String centerPlacement = "Center";
		public String bottomPlacement = "Bottom";

		public String aboutLabel = "About";
		public String supportLabel = "Support";

		public String usageAndPrivacyLink = "Read the Usage and Privacy Terms";
		public String reportIssueLabel = "Report Issue";
		public String crashReportEmailText = "By continuing you will be guided to your mail, in which a data file will be attached.\n\nThis file contains crash data related to the issue in your application. The data collected is only used to inform us of the crashes in your application in order for our developers to analyze reasons for the error and fix any issues in future updates. The file does not in any way identify users or collect any personal information and will only be used to solve the reported issue. \n\nBy proceeding you confirm that you agree for this service to have unrestricted rights to collect crash reporting data for the above-mentioned purposes. \n\nIn this mail please describe the issue experienced.";
		public String cancelAction = "Cancel";
		public String emailIssueTitle = "EMAIL ISSUE";
		public String reportIssueAction = "Report Issue";
		public String versionLabel = "Version";
		public String currentScreenLabel = "Current screen";

		public String changesPendingMessage = "Changes will take effect in a few minutes";
		public String pleaseNoteLabel = "Please note";
		public String unknownCallerLabel = "Unknown caller";
		/**
		 * Takes one %s argument, like aftercallIntroText.
		 */
		public String welcomeTemplate = "Welcome to %s";

		public String settingsAction = "settings";
		public String privacyPolicyLabel = "Privacy Policy";
		public String eulaLabel = "EULA";
		/**
		 * app_name here is plain text, not the #APP_NAME token used elsewhere, so a search for
		 * #APP_NAME will not find it in this string.
		 */
		public String appUpdatedNotice = "The app_name has been updated – please accept updated Privacy Policy and EULA.";
		public String improveWord = "improve";
		public String readMoreHere = "Read more here";
		public String laterButton = "Later";
		public String acceptButton = "I accept";
		/**
		 * Adjacent literals joined with + are folded into one constant at compile time. The
		 * leading space on the second piece is the only separator between the two sentences, and
		 * the same holds for the split strings below.
		 */
		public String updatedAppMessage = "Your app has been updated to the latest version." +
			" Also, our Privacy Policy and EULA have been updated. Read more here.";
		public String improveExperienceTagline = "We always strive to improve your experience!";
		public String acceptUpdatePrompt = "Please accept the update before you proceed.";

		public String blockAction = "Block";
		public String blockedLabel = "Blocked";
		public String mapLabel = "Map";
		public String likeAction = "Like";

		public String unknownContactTitle = "Unknown contact";

		public String editPhoneInfoTitle = "Edit info for phone number:";
		public String helpOthersIdentifyText = "Help others identify this number";
		public String helpSureAction = "Sure - I'd love to help!";
		public String thanksForHelpingMessage = "Thanks for helping out!";

		public String businessNumberLabel = "Business number";
		public String categoryLabel = "Category";
		public String businessNameLabel = "Business name";
		public String submitAction = "Submit";
		public String firstNameLabel = "First name";
		public String lastNameLabel = "Last name";
		public String streetAddressLabel = "Street address";
		public String zipCodeLabel = "Zip code";
		public String cityLabel = "City";
		public String fillOutPrefix = "Please fill out ";
		public String dontShowAgainLabel = "Don’t show this screen for this number again";
		public String goToAppAction = "Go to app";
		public String changesSavedMessage = "Changes saved";

		public String useLocationSearchText = "Use your location to improve search results";

		public String enableMoreScreensMessage = "Please enable more screens in order to use "
			+ "this feature.";

		public String overlayPermissionTitle = "Overlay Permission";

		public String okayAction = "Okay";


		public String permissionsExplainedTitle = "Permissions explained";
		public String permissionsNeededText = "In order to be able to use all app features the following permissions are needed:";
		public String permissionsExplanationPlaceholder = "explain something about why we" +
			" need permissions set here";
		public String cancelDialogAction = "Cancel";
		public String nextAction = "Next";

		/**
		 * These fields and the messages below them are private. Unlike the public fields, no
		 * subclass or outside code can read or reassign them, so each language instance keeps this
		 * English text.
		 */
		private String phoneStateLabel = "Phone State";
		private String fineLocationLabel = "Fine Location";
		private String contactsLabel = "Contacts";
		private String overlayLabel = "Overlay";

		private String phoneStateGrantedMessage = "Phone state permission is activated. This allows us to bla. bla..";
		private String fineLocationGrantedMessage = "Fine location permission is activated. This allows us to bla. bla..";
		private String contactsGrantedMessage = "Write contacts permission is activated. This allows us to bla. bla..";
		private String overlayGrantedMessage = "Overlay permission is activated";
		private String permissionGrantedMessage = "Permission is activated. We're happy";

		private String phoneStateDeniedMessage = "Phone state permission is not activated. We " +
			"need you to activate this permission to bla. bla. To grant the permission, please " +
			"click this field";

		private String fineLocationDeniedMessage = "Fine location permission is not activated. We " +
			"need you to activate this permission to bla. bla. To grant the permission, please " +
			"click this field";

		private String contactsDeniedMessage = "Write contacts permission is not activated. We" +
			" need you to activate this permission to bla. bla. To grant the permission, please" +
			" click this field";

		private String overlayDeniedMessage = "Overlay permission is not activated. It needs to be " +
			"activated for Ringwise to work.\np\np\np\np\np\np\np\n\np\np";

		private String defaultPermissionDeniedMessage = "Default permission needs to be activated." +
			" Please click this field to grant " + "permission";

		public String neverAskAgainAction = "Never ask again";
		public String noThanksAction = "No, thanks";
		/**
		 * newFeatureTemplate and identifyCallsTemplate each take exactly one %s argument.
		 */
		public String newFeatureTemplate = "New feature allows %s to identify calls for you";
		public String identifyCallsTemplate = "%s will identify calls for you";
		public String allowAction = "Allow";
		public String denyAction = "Deny";

		public String callBlockingLabel = "Call Blocking";
		public String manageBlockedNumbersLabel = "Manage blocked numbers";

		/**
		 * manageNumbersThatPrefix and blocksForYouSuffix split the sentence that
		 * manageNumbersThatTemplate holds whole with %s. Text can be built either by joining
		 * prefix, name and suffix with spaces or by formatting the template, so a change of
		 * wording has to be made in both forms to keep them matching.
		 */
		public String manageNumbersThatPrefix = "Manage the numbers that";
		public String blocksForYouSuffix = "blocks for you";
		public String manageNumbersThatTemplate = "Manage the numbers that %s blocks for you";


		public String blockedNumbersLabel = "Blocked numbers";
		public String callLogTitle = "Call log";

		public String selectCountryLabel = "Select country";
		public String whatToBlockLabel = "What to block";
		public String howToBlockLabel = "How to block";

		public String myBlockedNumbersLabel = "My blocked numbers";
		public String hiddenNumbersLabel = "Hidden numbers";
		public String internationalNumbersLabel = "International numbers";

		public String addManuallyAction = "Add manually";

		public String unknownNumberCallersLabel = "Callers that show their numbers as unknown";

		public String foreignPrefixCallersLabel = "Callers with a country prefix different from " +
			"your own number";

		public String myListLabel = "My list";
		public String myContactsLabel = "My contacts";

		public String blockPrefixLabel = "Block prefix";
		public String blockPrefixPrompt = "Block numbers that start with:";
		public String enterPrefixHint = "Enter prefix";

		public String blockNumberLabel = "Block number";
		public String enterNumberHint = "Enter number";
		public String searchByCountryLabel = "Search by country";

		public String pleaseWaitLabel = "Please wait...";
		public String blockContactCallsLabel = "Block calls from contacts";

		public String prefixLabel = "Prefix";
		public String manualLabel = "Manual";
		public String contactLabel = "Contact";

		public String filterCountryHint = "Filter country name or code";

		public String sendingSmsMessage = "Sending sms...";
		public String sendSmsFailedMessage = "Failed to send SMS. Error: ";
		public String blockFutureCallsLabel = "Block future calls from this number";

		public String manageTutorialsLabel = "Manage tutorials";
		public String toggleTutorialsLabel = "Enable/Disable showing tutorials";

		public String favouriteLabel = "Favourite";
		public String callConfirmPrefix = "Do you want to call ";


		public String dataLabel = "Data";
		public String adPersonalizationLabel = "Ad personalization";
		public String adRelevanceText = "Make the ads shown more relevant to you.";
		public String deleteDataLabel = "Delete your data & content";
		public String removeDataDescription = "Remove all data & content from this application." +
			" We will no longer collect any data from you in the future";

		public String customizeAdPersonalizationTitle = "Customize Ad Personalization?";
		public String customizeAdPreferencesText = "By continuing you can customize your " +
			"preferences for personalized ads.";
		public String deleteDataWarning = "Are you sure? If you proceed all data & content will be" +
			" deleted. We will no longer be able to provide you with our services, to be able to " +
			"continue using the app you would need to opt-in.";
		public String deleteAction = "DELETE";

		public String preparingAppMessage = "Preparing app...";

		public String preparingConditionsMessage = "Preparing conditions…";

		public String downloadThanksMessage = "Thank you for downloading this app.";
		public String acceptTermsIntro = "In order for it to function, please accept the following"
			+ " terms and conditions.";
		public String noDataCollectionText = "This app will not use or collect any data that can " +
			"be used in any way to identify you.";
		public String euRegulationsNotice = "Due to new EU regulations we have updated our " +
			"conditions.";
		public String reviewAndAcceptText = "Please review and accept to continue to use this app.";
		public String acceptTermsRequiredText = "Please accept terms & conditions in order for " +
			"this app to work.";

		public String tryAgainAction = "Try Again";
		public String continueAction = "CONTINUE";

		public String acceptLabel = "accept";
		public String acceptActionLabel = "accept";

		public String appIconLabel = "Application icon";
		public String navigationLaunchLabel = "Navigation launch Activity";
		public String missedCallerIdLabel = "Caller ID for missed calls";
		public String completedCallerIdLabel = "Caller ID for completed calls";
		public String unansweredCallerIdLabel = "Caller ID for unanswered calls";

		public String activateCallerIdLabel = "Activate Caller ID";
		public String activateUnknownCallerIdLabel = "Activate Caller ID for unknown callers";
		public String contactCallerIdLabel = "Caller ID for contacts";
		public String useLocationImproveText = "Use location to improve search results";
		public String enableNumberSearchLabel = "Enable number search";
		public String callBackLastCallerLabel = "Call back to last caller";
		public String headerCallerIdLabel = "Header Caller ID settings";
		public String headerCallBlockingLabel = "Header Call Blocking";
		public String headerExtrasLabel = "Header Extras";
		public String headerDataLabel = "Header Data";
		public String headerAboutLabel = "Header About";
		public String headerSupportLabel = "Header Support";


		public String unknownCallInfoFeatureText = "Call information after a call from a number not" +
			" in your contact list with multiple options to handle contact information";
		public String adPersonalizationTitle = "Ad personalization";

		public String unknownCallerFeatureText = "This great feature will show you information on a" +
			" caller not in your contact list. You will also have many options to easily handle the" +
			" contact information. \n\nDismissing this great feature will stop you from seeing this" +
			" useful information.";

		public String proceedAction = "Proceed";
		public String keepItAction = "Keep it";

		public String loadingLabel = "Loading…";
		public String noCallInfoWarning = "Are you sure? \nYou will not be able to see any to see" +
			" any call information.";

		public String spamAvoidanceFeatureText = "This great feature gives you information on " +
			"anybody who calls and helps you avoid spam callers.";
		public String realTimeRequiresFeatureText = "Real-time call information can only be active" +
			" with at least one other feature activated.\n\n";
		public String noInfoUntilReactivatedText = "Note: No call information will be shown to you" +
			" until re-activated.";

		public String settingsCallLabel = "Settings - Call";
		public String alwaysShowCallInfoLabel = "Always show call information";

		public String successLabel = "Success!";
		public String featureAddedMessage = "The following feature has been added:\n\n- Real-time " +
			"caller ID\n\n- Missed calls\n\n- Completed calls\n\n- No Answer\n\n- Unknown caller";

		public String dataLossWarning = "Are you sure? All data will be lost";
		public String okayLabel = "Okay";
		public String everythingDeletedMessage = "Everything is deleted";

		public String callInfoSettingsLabel = "Call information settings";
		public String identifyCallersText = "Identify callers - even the ones not in your contact list.";
		public String missedCallOption = "Missed call";
		public String missedCallInfoText = "Call information after a missed call with multiple " +
			"options to handle contact information.";
		public String completedCallOption = "Completed call";
		public String completedCallInfoText = "Call information after a call is completed with multiple " +
			"options to handle contact information.";
		public String noAnswerOption = "No answer";
		public String unansweredCallInfoText = "Call information after an unanswered call with " +
			"multiple options to handle contact information.";
		public String unknownCallerOption = "Unknown caller";
		public String extrasOption = "Extras";


		public String showContactInfoLabel = "Show call info for contacts";
		public String yourLocationLabel = "Your location";
		public String realTimeCallInfoHeader = "Real-time call information";
		public String showRemindersLabel = "Show reminders in notifications";
		public String otherOption = "Other";

		public String deleteDataTitle = "Delete your data & content";

		public String customizeAdPersonalizationPrompt = "Customize Ad Personalization?";
		public String customizePreferencesText = "By continuing you can customize your prefernces " +
			"for personalized ads.";
		public String cancelConfirmAction = "Cancel";
		public String continueButton = "Continue";

		public String deleteDataConfirmText = "Are you sure? If you proceed all data & content " +
			"will be deleted. We will no longer be able to provide you with our services. To be " +
			"able to continue using the app you would need to opt-in.";

		public String instantCallInfoText = "This great feature will instantly show information on" +
			" a caller not in your contact list. You will also have many options to easily handle " +
			"the contact information. Dismissing this great feature will stop you from seeing this" +
			" useful information.";
		public String noCallerInfoWarning = "Are you sure? You will not be able to see any caller" +
			" information.";

		public String spamHelpFeatureText = "This great feature gives you information on anybody " +
			"who calls and helps you avoid spam callers.";

		public String aboutTitle = "About";
		public String usageAndPrivacyTerms = "Read the usage and privacy terms";
		public String licensesTitle = "Licenses";
		public String historicalDataLicenseText = "Data for historical facts licensed under the CC" +
			" BY-SA 3.0 US license";

		public String reportIssuesButton = "Report issues";
		public String emailIssueLabel = "Email issue";
		public String crashReportIntroText = "By continuing you will be guided to your mail, in "
			+ "which a data file will be attached.";
		public String crashFileDescriptionText = "The file contains crash data related to the issue"
			+ " in your application. The data collected is only used to inform us of the crashes in"
			+ " your application in order for our developers to analyze reasons for the error and"
			+ " fix any issues in future updates.The file does not in any way identify users or"
			+ " collect any personal information and will only be used to solve the reported issue.";
		public String crashConsentText = "By proceeding you confirm that you agree for this " +
			"service to have unrestricted rights to collect crash reporting data for the above-" +
			"mentioned purposes.";

		public String playCallRecordingLabel = "Play call recording";

		// Shown by the call-reminder notification and on the WIC when a search finds nothing; no translation exists.
		public String noResultStatus = "No result";
		/**
		 * Field initializers run in textual order inside BaseStrings' constructor, so these three
		 * take the English values of callCompleteLabel, noAnswerLabel and missedCallStatus at that
		 * moment. They must stay below those fields, because Java rejects a simple-name read of an
		 * instance field declared later. Each is a one-time copy, not a link to the source field.
		 */
		public String primaryScreenName = callCompleteLabel;
		public String secondaryScreenName = noAnswerLabel;
		public String defaultScreenName = missedCallStatus;
	}
	
	private static final String TAG = LocalizedStrings.class.getSimpleName();

	/**
	 * Keyed by a lowercase language code, or by a language plus region in Android
	 * resource-qualifier form such as pt-rBR. getLocalizedStrings builds keys in the same shapes,
	 * and lookups are exact and case-sensitive.
	 */
	private static final Map<String, BaseStrings> stringsByLanguage;
	static {
		// Built with an anonymous HashMap subclass whose instance initializer does the puts. Each
		// put creates a new object, so no two keys share an instance, and every instance is
		// created once, during class initialization.
		Map<String, BaseStrings> aMap = new HashMap<String, BaseStrings>() {
			// The anonymous class inherits Serializable from HashMap, so it declares its own
			// serialVersionUID to fix that ID.
			private static final long serialVersionUID = 4010297242206593546L;

			{
				put("bg", new DialogMessages());
				put("cs", new CzechStrings());
				put("da", new DanishStrings());
				put("de", new GermanStrings());
				put("el", new GreekStrings());
				put("en", new EnglishStrings());
				// Spanish, Portuguese and Chinese have only regional keys, with no bare es, pt or
				// zh entry. The switch in getLocalizedStrings has to turn those bare codes into
				// one of these keys, or the lookup would fall back to English.
				put("es-rES", new SpanishSpainStrings());
				put("es-rLA", new SpanishStrings());
				put("et", new EstonianStrings());
				put("fi", new FinnishStrings());
				put("fr", new FrenchStrings());
				// iw here and in below are the legacy codes for Hebrew and Indonesian, which
				// Locale.getLanguage has historically reported. A language source reporting he or
				// id would miss these entries and get English.
				put("iw", new HebrewStrings());
				put("hi", new HindiStrings());
				put("hr", new CroatianStrings());
				put("hu", new HungarianStrings());
				put("in", new IndonesianStrings());
				put("it", new ItalianStrings());
				put("ja", new CallerIdStrings2());
				put("lt", new LithuanianStrings());
				put("lv", new LatvianStrings());
				put("ko", new CallerIdStrings3());
				put("nb", new NorwegianStrings());
				put("nl", new DutchStrings());
				put("pl", new PolishStrings());
				put("pt-rBR", new PortugueseBrazilStrings());
				put("pt-rPT", new CallerIdStrings4());
				put("ro", new CallerIdStrings());
				put("ru", new RussianStrings());
				put("sk", new SlovakStrings());
				put("sl", new SlovenianStrings());
				put("sv", new SwedishStrings());
				put("th", new ThaiStrings());
				// A three-letter key, matched as-is against the language code from the config or
				// the locale.
				put("fil", new AftercallStrings2());
				put("tr", new TurkishStrings());
				put("uk", new UkrainianStrings());
				put("vi", new VietnameseStrings());
				put("ms", new MalayStrings());
				put("zh-rCN", new AftercallStrings());
				put("zh-rTW", new ChineseTraditionalStrings());
			}
		};
		// The screen names copy their fields' English text before a language's constructor runs: copy the language's.
		for (BaseStrings s : aMap.values()) {
			// Runs after every constructor in the map has finished, so these reads see each
			// language's final values. The instances are all distinct, so each one is updated
			// exactly once.
			s.primaryScreenName = s.callCompleteLabel;
			s.secondaryScreenName = s.noAnswerLabel;
			s.defaultScreenName = s.missedCallStatus;
		}
		// Wrapping the map blocks put and remove from this point on. The BaseStrings objects
		// inside stay mutable and are handed to callers as they are, so a field set by one caller
		// is seen by all.
		stringsByLanguage = Collections.unmodifiableMap(aMap);
	}

	/**
	 * Returns a shared instance from the static map and never builds a new one. For example, with
	 * no configured language and a device locale of Portuguese (Portugal), language is pt and
	 * country is PT, which becomes pt-rPT. Portuguese (Brazil), or Portuguese with any other
	 * country, gives pt-rBR.
	 */
	public static BaseStrings getLocalizedStrings(final Context context) {
		// The config is fetched on every call and no result is cached here, so a change in the
		// configured language takes effect on the next call.
		ClientConfig config = CalldoradoApplication.E3c(context).Gsb();

		String language = null;
		String country = null;
		// y99 is called twice, once for the null test and once for the value, so the language used
		// comes from the second read.
		if (config.y99() == null) {
			// Locale.getLanguage returns a lowercase code or an empty string, not null, so the
			// switch below is not handed null on this path. An empty code matches no key and falls
			// back to English.
			language = Locale.getDefault().getLanguage();
			country = Locale.getDefault().getCountry();
		} else {
			// country stays null on this path, and equalsIgnoreCase returns false for a null
			// argument. A configured zh, es or pt therefore always resolves to zh-rCN, es-rLA or
			// pt-rBR, never to the Taiwan, Spain or Portugal entries. A configured value that is
			// already a full key, such as zh-rTW, matches no case and is looked up directly.
			language = config.y99();
		}
		

		// Chinese, Spanish and Portuguese resolve to a regional variant by country
		switch (language) {
		// For example, zh with country TW gives zh-rTW, while zh with HK, CN or a null country
		// gives zh-rCN.
		case "zh": {
			if ("TW".equalsIgnoreCase(country)) {
				language = "zh-rTW";
			} else {
				language = "zh-rCN";
			}
		} break;

		// es with country ES gives es-rES; es with MX, AR or no country gives es-rLA.
		case "es": {
			if ("ES".equalsIgnoreCase(country)) {
				language = "es-rES";
			} else {
				language = "es-rLA";
			}
		} break;

		// Same pattern: only the country PT selects the Portugal entry, and every other country,
		// or none, gets the Brazil entry.
		case "pt": {
			if ("PT".equalsIgnoreCase(country)) {
				language = "pt-rPT";
			} else {
				language = "pt-rBR";
			}
		} break;
		}

		// Keys are compared exactly, so a configured DE or de-DE misses the table. The map cannot
		// change after class initialization and holds no null values, so the get after a true
		// containsKey cannot return null.
		if (stringsByLanguage.containsKey(language)) {
			return stringsByLanguage.get(language);
		} else {
			// English is the result for any language with no key in the map, such as a device
			// language of ar or an unrecognised configured value.
			return stringsByLanguage.get("en");
		}
	}
}
