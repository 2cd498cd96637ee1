package app.aftercall;

import android.content.Context;

import com.calldorado.android.CalldoradoApplication;
import com.calldorado.android.ClientConfig;

import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class LocalizedStrings {

	public static abstract class BaseStrings {

		public final String cannotCallNumberMessage = "Can't call this number";
		
		public String searchNumberHint = "Search number...";
		
		public String callInformationTitle = "Call Information";
		public String callStartedTitle = "Call Started";
		public String autostartHint = "One last thing! Please scroll down to this app and enable “Autostart” in settings, for the app to run perfectly.";
		public String startupAppsHint = "One last thing! Please scroll down to this app and enable “Startup apps” in settings, for the app to run perfectly.";
		public String autoLaunchHint = "One last thing! Please scroll down to this app and enable “Auto Launch” in settings, for the app to run perfectly.";
		public String protectedAppsHint = "One last thing! Please add this app to “Protected apps” in setting, for the app to run perfectly.";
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
		public String aftercallIntroText = "%s shows call info for you - even for callers not in your contact list. Call info shows as a pop-up during and after calls.\n\nYou can modify aftercall to your preferences in settings.\n\nBy using this service, you agree to the EULA and Privacy Policy.\n\nEnjoy!";
		public String permissionsChangePrompt = "In order to enable aftercall functions all permissions must be granted. Do you wish to change permissions settings?";
		public String overlayPermissionExplanation = "In order to use the free aftercall feature, we must ask for the overlay permission. After enabling the permission just press back";
		public String aftercallFeatureTitle = "Aftercall feature";
		public String tryAftercallButton = "Try aftercall";
		public String freeAftercallTitle = "Free aftercall";
		public String showRemindersInNotifications = "Show reminders in notifications";
		public String licensesLabel = "Licenses";

		public String errorRetryMessage = "Error: ## - try again.";

		public String callBackAction = "Call back";
		public String quickReplyAction = "Send quick reply, choose from several";
		public String addCallerToContactsAction = "Add caller to your contacts";
		public String sendSmsAction = "Send SMS";
		public String changeSettingsAction = "Change settings";

		public String goodMorningGreeting = "Good morning";
		public String goodAfternoonGreeting = "Good afternoon";
		public String goodEveningGreeting = "Good evening";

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
		public String cancelButton = "Cancel";
		public String reminderLabel = "Reminder";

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

		public String callCompleteLabel = "Call complete";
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
		public String welcomeTemplate = "Welcome to %s";

		public String settingsAction = "settings";
		public String privacyPolicyLabel = "Privacy Policy";
		public String eulaLabel = "EULA";
		public String appUpdatedNotice = "The app_name has been updated – please accept updated Privacy Policy and EULA.";
		public String improveWord = "improve";
		public String readMoreHere = "Read more here";
		public String laterButton = "Later";
		public String acceptButton = "I accept";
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
		public String newFeatureTemplate = "New feature allows %s to identify calls for you";
		public String identifyCallsTemplate = "%s will identify calls for you";
		public String allowAction = "Allow";
		public String denyAction = "Deny";

		public String callBlockingLabel = "Call Blocking";
		public String manageBlockedNumbersLabel = "Manage blocked numbers";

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
		public String primaryScreenName = callCompleteLabel;
		public String secondaryScreenName = noAnswerLabel;
		public String defaultScreenName = missedCallStatus;

		// Names the Korean (CallerIdStrings3) file fills; each defaults to the English text of the field it stands for.
		public String updateTitle = thisCallLabel;
		public String updateBeforeProceed = acceptUpdatePrompt;
		public String improveExperienceMsg = improveExperienceTagline;
		public String updatedMessage = updatedAppMessage;
		public String later = laterButton;
		public String accept = acceptButton;
		public String updateDetailMsg = appUpdatedNotice;
		public String improve = improveWord;
		public String readDetailsHere = readMoreHere;
		public String contactInfoAfterCall = missedCallAftercallDescription;
		public String appSettingsTitle = aftercallSettingsTitle;
		public String appSettingsCallInfo = completedCallAftercallDescription;
		public String unansweredCallInfo = unansweredCallAftercallDescription;
		public String realtimeCallInfoTitle = realTimeCallInfoLabel;
		public String callInfoForPhoneNumber = showContactCallInfoLabel;
		public String appArrangement = aftercallPlacementTitle;
		public String appMinActiveInfo = aftercallRequiresOtherFeatureNote;
		public String callInfoFromNumber = unknownNumberAftercallDescription;
		public String senderNotice = aftercallIntroText;
		public String permissionRequest = permissionsChangePrompt;
		public String overlayPermissionRequest = overlayPermissionExplanation;
		public String appFeature = aftercallFeatureTitle;
		public String useApp = tryAftercallButton;
		public String freeApp = freeAftercallTitle;
		public String notifyNoticeShow = showRemindersInNotifications;
		public String autoStartMsg = autostartHint;
		public String startAppMsg = startupAppsHint;
		public String autoRunMsg = autoLaunchHint;
		public String protectedAppMsg = protectedAppsHint;
		public String setupIncompleteMsg = incompleteSetupWarning;
		public String incompleteSetupBlockMsg = incompleteSetupWarningLong;
		public String offSettingMsg = disabledSettingsWarning;
		public String offSettingMsg2 = disabledSettingsNotice;
		public String viewCallerPerson = seeWhoIsCallingHeader;
		public String hangUpMsg = dontFearSpamText;
		public String callPerson = whoIsCallingHeader;
		public String callerDisplayMsg = freeFactsInstantlyText;
		public String permissionCallLogMsg = callLogPermissionExplanation;
		public String callLog = callLogLabel;
		public String viewDetails = beMoreInformedHeader;
		public String addressPhoneInfoMsg = easyCallInfoText;
		public String wantImprove = betterServiceHeader;
		public String tellLocation = partnerDataConsentHtml;
		public String thanks = thankYouHeader;
		public String continueLabel = proceedButton;
		public String yesLabel = okGotItButton;
		public String greetingHello = goodMorningGreeting;
		public String greetingHello2 = goodAfternoonGreeting;
		public String greetingHello3 = goodEveningGreeting;
		public String replyCall = callBackAction;
		public String quickReplyMsg = quickReplyAction;
		public String addSender = addCallerToContactsAction;
		public String sendText = sendSmsAction;
		public String changeSettings = changeSettingsAction;
		public String todayWeatherMsg = sunTimesTemplate;
		public String summary = summaryLabel;
		public String recentCalls = lastCallLabel;
		public String callTabMsg = tapToCallHint;
		public String mapTabMsg = tapToSeeMapHint;
		public String emailTabMsg = tapToSendEmailHint;
		public String moreTabMsg = tapToSeeMoreHint;
		public String backToCallMsg = tapToReturnToCallHint;
		public String editContact = editContactAction;
		public String otherBusiness = alternativeBusinessLabel;
		public String license = licensesLabel;
		public String todayCallCountMsg = callsTodayPrefix;
		public String weekCallCountMsg = callsThisWeekPrefix;
		public String monthCallCountMsg = callsThisMonthPrefix;
		public String todayCallDurationMsg = minutesTodayPrefix;
		public String weekCallDurationMsg = minutesThisWeekPrefix;
		public String monthCallDurationMsg = minutesThisMonthPrefix;
		public String totalCallDurationMsg = minutesTotalPrefix;
		public String ringing = clearWeather;
		public String cloudy = cloudyWeather;
		public String fog = foggyWeather;
		public String haze = hazyWeather;
		public String iced = icyWeather;
		public String rainWeather = rainyWeather;
		public String snowWeather = snowyWeather;
		public String storm = stormyWeather;
		public String wind = windyWeather;
		public String unknown = unknownLabel;
		public String startNowMsg = swipeToStartText;
		public String learnMoreMsg = beMoreInformedTitle;
		public String contactInfoMsg = easilySeeContactCallInfoText;
		public String useAddressBook = contactsAccessQuestion;
		public String continueLabel2 = proceedLabel;
		public String callerQuestion = whoIsCallingQuestion;
		public String callerUnknownMsg = freeFactsInstantlyTitle;
		public String manageCalls = manageCallsQuestion;
		public String nearby = whoIsNearbyQuestion;
		public String checkNearbyMsg = realTimeNearbyText;
		public String allowLocationMsg = partnerDataConsentText;
		public String notUsed = noThanksAction;
		public String newFeatureMsg = newFeatureTemplate;
		public String checkCallerMsg = identifyCallsTemplate;
		public String allow = allowAction;
		public String deny = denyAction;
		public String searchResults = searchResultLabel;
		public String writeEmail = writeEmailAction;
		public String notifySettings = setReminderAction;
		public String removeAds = removeAdsAction;
		public String contactViaWhatsapp = contactWhatsappAction;
		public String contactViaSkype = contactSkypeAction;
		public String searchGoogle = searchGoogleAction;
		public String warnFriend = warnFriendsAction;
		public String missedCallsMsg = missedCallTitle;
		public String unansweredCallsMsg = unansweredCallTitle;
		public String callAgainQ = callBackQuestion;
		public String callAgainQ2 = callAgainQuestion;
		public String substitute = alternativesLabel;
		public String details = detailsLabel;
		public String agree = sponsoredLabel;
		public String install = installAction;
		public String endCall = endCallAction;
		public String confirmContact = identifyContactAction;
		public String enterName = enterNameHint;
		public String cancel = cancelButton;
		public String notifyLabel = reminderLabel;
		public String callAgainHash = callBackNumberAction;
		public String avoidSpamCall = avoidSpamCallsTitle;
		public String greetingSpamWarnMsg = spamShareMessage;
		public String shareContactMsg = shareContactMessage;
		public String recommendContact = contactSuggestionLabel;
		public String cancelRun = undoAction;
		public String blockedNumber = numberBlockedMessage;
		public String unblockedNumber = numberUnblockedMessage;
		public String notifySetMsg = reminderSetMessage;
		public String selectTime = pickTimeLabel;
		public String fiveMin = fiveMinutesOption;
		public String thirtyMin = thirtyMinutesOption;
		public String oneHour = oneHourOption;
		public String matchTime = customTimeOption;
		public String cannotCallNow = cannotTalkCallLaterMessage;
		public String cannotCallText = cannotTalkTextMeMessage;
		public String goingOn = onMyWayMessage;
		public String matchMessage = customMessageOption;
		public String text = smsLabel;
		public String call = dragLabel;
		public String cancel2 = dismissAction;
		public String viewMore = readMoreLink;
		public String blockContactQ = blockContactQuestion;
		public String networkFail = noNetworkResultsMessage;
		public String personalNumber = privateNumberLabel;
		public String searching = searchingLabel;
		public String callDone = callCompleteLabel;
		public String noResponse = noAnswerLabel;
		public String other = otherLabel;
		public String callAgain = redialAction;
		public String callNowMsg = callNowAction;
		public String save = saveAction;
		public String missedCallMsg = missedCallLabel;
		public String contactSaved = contactSavedMessage;
		public String newContact = newContactLabel;
		public String send = sendAction;
		public String foundIn = foundInLabel;
		public String foundInContacts = foundInContactsLabel;
		public String writeNoteOpt = writeReviewOptionalHint;
		public String writeNote = writeReviewLabel;
		public String sentSecretly = ratingSentMessage;
		public String rateCompany = rateCompanyLabel;
		public String settings = settingsLabel;
		public String missedCall = missedCallStatus;
		public String completedCall = completedCallStatus;
		public String noResponse2 = noAnswerStatus;
		public String notInContactMsg = identifyCallersDescription;
		public String add = extrasLabel;
		public String selectLocation = placementLabel;
		public String topLocation = topPlacement;
		public String middle = centerPlacement;
		public String bottomLocation = bottomPlacement;
		public String info = aboutLabel;
		public String readTermsMsg = usageAndPrivacyLink;
		public String version = versionLabel;
		public String currentScreen = currentScreenLabel;
		public String changeApplyMsg = changesPendingMessage;
		public String cautionPoint = pleaseNoteLabel;
		public String unknownCall = unknownCallerLabel;
		public String reportProblem = reportIssueLabel;
		public String transferTo = welcomeTemplate;
		public String settings2 = settingsAction;
		public String goToApp = goToAppAction;
		public String blockLabel = blockAction;
		public String map = mapLabel;
		public String like = likeAction;
		public String unknownContact = unknownContactTitle;
		public String phoneEditMsg = editPhoneInfoTitle;
		public String helpOthers = helpOthersIdentifyText;
		public String wantHelp = helpSureAction;
		public String thanksHelp = thanksForHelpingMessage;
		public String businessNumber = businessNumberLabel;
		public String category = categoryLabel;
		public String businessName = businessNameLabel;
		public String save2 = submitAction;
		public String nameLabel = firstNameLabel;
		public String gender = lastNameLabel;
		public String address = streetAddressLabel;
		public String postal = zipCodeLabel;
		public String attempt = cityLabel;
		public String enterAll = fillOutPrefix;
		public String dontShowAgain = dontShowAgainLabel;
		public String confirm = overlayPermissionTitle;
		public String permissionNeeded = okayAction;
		public String permissionDesc = permissionsExplainedTitle;
		public String overlayPermission = permissionsNeededText;
		public String changeSavedMsg = changesSavedMessage;
		public String improveSearchMsg = useLocationSearchText;
		public String activateMsg = enableMoreScreensMessage;
		public String dontTouchAgain = neverAskAgainAction;
		public String callBlock = callBlockingLabel;
		public String blockedNumberMgmt = manageBlockedNumbersLabel;
		public String nextNumberMgmt = manageNumbersThatPrefix;
		public String blockedForBack = blocksForYouSuffix;
		public String blockedMgmtMsg = manageNumbersThatTemplate;
		public String blockedNumberLabel = blockedNumbersLabel;
		public String callLog2 = callLogTitle;
		public String selectCountry = selectCountryLabel;
		public String blockTarget = whatToBlockLabel;
		public String blockMethod = howToBlockLabel;
		public String blockedNumber2 = myBlockedNumbersLabel;
		public String hiddenNumber = hiddenNumbersLabel;
		public String overseasNumber = internationalNumbersLabel;
		public String manualAdd = addManuallyAction;
		public String unknownNumberSender = unknownNumberCallersLabel;
		public String countryPrefixSender = foreignPrefixCallersLabel;
		public String myList = myListLabel;
		public String myContact = myContactsLabel;
		public String prefixBlock = blockPrefixLabel;
		public String blockStartingNumber = blockPrefixPrompt;
		public String prefixInput = enterPrefixHint;
		public String countryFilter = filterCountryHint;
		public String numberBlock = blockNumberLabel;
		public String numberInput = enterNumberHint;
		public String countrySearch = searchByCountryLabel;
		public String waitMsg = pleaseWaitLabel;
		public String blockFromContacts = blockContactCallsLabel;
		public String prefix = prefixLabel;
		public String manual = manualLabel;
		public String contact = contactLabel;
		public String contactInfoMsg2 = unknownCallInfoFeatureText;
		public String personalAd = adPersonalizationTitle;
		public String callerInfoDesc = unknownCallerFeatureText;
		public String proceed = proceedAction;
		public String keep = keepItAction;
		public String loadingMsg = loadingLabel;
		public String noInfoMsg = noCallInfoWarning;
		public String spamCallDesc = spamAvoidanceFeatureText;
		public String realtimeNote = realTimeRequiresFeatureText;
		public String noteReactivate = noInfoUntilReactivatedText;
		public String phoneSettings = settingsCallLabel;
		public String alwaysShowInfo = alwaysShowCallInfoLabel;
		public String successMsg = successLabel;
		public String featureList = featureAddedMessage;
		public String deleteAllQ = dataLossWarning;
		public String yes = okayLabel;
		public String deletedMsg = everythingDeletedMessage;
		public String incomingCallSettings = callInfoSettingsLabel;
		public String checkSenderMsg = identifyCallersText;
		public String blockedCall = missedCallOption;
		public String blockedCallInfo = missedCallInfoText;
		public String endedCall = completedCallOption;
		public String afterCallMsg = completedCallInfoText;
		public String connectionFail = noAnswerOption;
		public String failedCallMsg = unansweredCallInfoText;
		public String unknownCaller = unknownCallerOption;
		public String add2 = extrasOption;
		public String viewAllInfo = showContactInfoLabel;
		public String yourLocation = yourLocationLabel;
		public String realtimeCallInfo = realTimeCallInfoHeader;
		public String alarmReminder = showRemindersLabel;
		public String other2 = otherOption;
		public String deleteDataContent = deleteDataTitle;
		public String personalizeAdQ = customizeAdPersonalizationPrompt;
		public String personalizeAdMsg = customizePreferencesText;
		public String cancel3 = cancelConfirmAction;
		public String continue2 = continueButton;
		public String continueDeleteMsg = deleteDataConfirmText;
		public String realtimeInfoDesc = instantCallInfoText;
		public String noSenderInfoQ = noCallerInfoWarning;
		public String spamInfoDesc = spamHelpFeatureText;
		public String companyInfo = aboutTitle;
		public String readPrivacy = usageAndPrivacyTerms;
		public String license2 = licensesTitle;
		public String dataLicense = historicalDataLicenseText;
		public String reportIssue = reportIssuesButton;
		public String emailReport = emailIssueLabel;
		public String continueEmailMsg = crashReportIntroText;
		public String dataNotice = crashFileDescriptionText;
		public String consentMsg = crashConsentText;

		// Names the Finnish (FinnishStrings) file fills; each defaults to the English text of the field it stands for.
		public String improveExperienceText = improveExperienceTagline;
		public String updatedAppNotice = updatedAppMessage;
		public String laterLabel = laterButton;
		public String acceptLabel2 = acceptButton;
		public String privacyUpdateNotice = appUpdatedNotice;
		public String readMoreHereLink = readMoreHere;
		public String missedCallPopupDescription = missedCallAftercallDescription;
		public String callInfoSettingsTitle = aftercallSettingsTitle;
		public String answeredCallPopupDescription = completedCallAftercallDescription;
		public String missedOutgoingCallDescription = unansweredCallAftercallDescription;
		public String realTimeCallInfoTitle = realTimeCallInfoLabel;
		public String showSavedContactsCallInfo = showContactCallInfoLabel;
		public String callInfoPopupPosition = aftercallPlacementTitle;
		public String requiresOtherFeatureNotice = aftercallRequiresOtherFeatureNote;
		public String unsavedNumberCallInfoDescription = unknownNumberAftercallDescription;
		public String featureDescriptionText = aftercallIntroText;
		public String permissionsRequiredMessage = permissionsChangePrompt;
		public String overlayPermissionMessage = overlayPermissionExplanation;
		public String callInfoFeatureTitle = aftercallFeatureTitle;
		public String tryCallInfoFeature = tryAftercallButton;
		public String freeCallInfoTitle = freeAftercallTitle;
		public String autostartHintAlt = autoLaunchHint;
		public String incompleteSetupBlockingWarning = incompleteSetupWarningLong;
		public String enableSettingsWarning = disabledSettingsWarning;
		public String enableSettingsMissingWarning = disabledSettingsNotice;
		public String seeWhoCallsHeading = seeWhoIsCallingHeader;
		public String noWorriesSpamDetection = dontFearSpamText;
		public String whoIsCallingHeading = whoIsCallingHeader;
		public String freeCallerInfoDescription = freeFactsInstantlyText;
		public String callLogPermissionReason = callLogPermissionExplanation;
		public String beMoreInformedHeading = beMoreInformedHeader;
		public String callStatsDescription = easyCallInfoText;
		public String wantBetterServiceHeading = betterServiceHeader;
		public String shareLocationQuestion = partnerDataConsentHtml;
		public String thanksHeading = thankYouHeader;
		public String okLabel = okGotItButton;
		public String goodMorningReply = goodMorningGreeting;
		public String goodAfternoonReply = goodAfternoonGreeting;
		public String goodEveningReply = goodEveningGreeting;
		public String callBackReply = callBackAction;
		public String quickReplyChooseReply = quickReplyAction;
		public String addCallerContactReply = addCallerToContactsAction;
		public String sendTextReply = sendSmsAction;
		public String changeSettingsLabel = changeSettingsAction;
		public String sunriseSunsetText = sunTimesTemplate;
		public String latestCallLabel = lastCallLabel;
		public String tapToShowMapHint = tapToSeeMapHint;
		public String tapToShowMoreHint = tapToSeeMoreHint;
		public String tapToReturnCallHint = tapToReturnToCallHint;
		public String editContactLabel = editContactAction;
		public String alternativeWorkNumber = alternativeBusinessLabel;
		public String detailsLabel2 = dataLabel;
		public String adPersonalizationTitle2 = adPersonalizationLabel;
		public String adPersonalizationDescription = adRelevanceText;
		public String deleteDataTitle2 = deleteDataLabel;
		public String deleteDataDescription = removeDataDescription;
		public String customizeAdsQuestion = customizeAdPersonalizationTitle;
		public String customizeAdsNote = customizeAdPreferencesText;
		public String deleteConfirmationMessage = deleteDataWarning;
		public String deleteLabel = deleteAction;
		public String preparingTermsMessage = preparingConditionsMessage;
		public String thanksForDownloadMessage = downloadThanksMessage;
		public String acceptTermsToUseMessage = acceptTermsIntro;
		public String noPersonalDataMessage = noDataCollectionText;
		public String termsUpdatedEuMessage = euRegulationsNotice;
		public String readAcceptToContinueMessage = reviewAndAcceptText;
		public String acceptTermsToWorkMessage = acceptTermsRequiredText;
		public String retryLabel = tryAgainAction;
		public String continueUpperLabel = continueAction;
		public String acceptLowerLabel = acceptLabel;
		public String acceptLabelAlias = acceptActionLabel;
		public String permissionsLabel = licensesLabel;
		public String callsTodayWithPersonLabel = callsTodayPrefix;
		public String callsThisWeekWithPersonLabel = callsThisWeekPrefix;
		public String callsThisMonthWithPersonLabel = callsThisMonthPrefix;
		public String minutesTodayWithPersonLabel = minutesTodayPrefix;
		public String minutesThisWeekWithPersonLabel = minutesThisWeekPrefix;
		public String minutesThisMonthWithPersonLabel = minutesThisMonthPrefix;
		public String minutesTotalWithPersonLabel = minutesTotalPrefix;
		public String weatherClearLabel = clearWeather;
		public String weatherCloudyLabel = cloudyWeather;
		public String weatherFoggyLabel = foggyWeather;
		public String weatherMistyLabel = hazyWeather;
		public String weatherIcyLabel = icyWeather;
		public String weatherRainyLabel = rainyWeather;
		public String weatherSnowyLabel = snowyWeather;
		public String weatherStormyLabel = stormyWeather;
		public String weatherWindyLabel = windyWeather;
		public String weatherUnknownLabel = unknownLabel;
		public String startSwipingNowHint = swipeToStartText;
		public String stayInformedHeading = beMoreInformedTitle;
		public String viewCallsDescription = easilySeeContactCallInfoText;
		public String allowContactsAccessQuestion = contactsAccessQuestion;
		public String continueLabelAlt = proceedLabel;
		public String freeCallerIdentityDescription = freeFactsInstantlyTitle;
		public String whoIsOnlineQuestion = whoIsNearbyQuestion;
		public String seeOnlineContactsDescription = realTimeNearbyText;
		public String shareLocationQuestionAlt = partnerDataConsentText;
		public String noThanksLabel = noThanksAction;
		public String newFeatureCallsMessage = newFeatureTemplate;
		public String identifiesCallersMessage = identifyCallsTemplate;
		public String allowLabel = allowAction;
		public String doNotAllowLabel = denyAction;
		public String enterEmailHint = writeEmailAction;
		public String setReminderLabel = setReminderAction;
		public String removeAdsLabel = removeAdsAction;
		public String contactWhatsappLabel = contactWhatsappAction;
		public String contactSkypeLabel = contactSkypeAction;
		public String searchGoogleLabel = searchGoogleAction;
		public String warnFriendsLabel = warnFriendsAction;
		public String missedCallNotAnsweredTitle = missedCallTitle;
		public String callNotAnsweredLabel = unansweredCallTitle;
		public String wantToCallBackQuestion = callBackQuestion;
		public String wantToCallAgainQuestion = callAgainQuestion;
		public String optionsLabel = alternativesLabel;
		public String detailsLabelAlt = detailsLabel;
		public String installLabel = installAction;
		public String endCallLabel = endCallAction;
		public String identifyContactLabel = identifyContactAction;
		public String cancelLabel = cancelButton;
		public String callBackNumberLabel = callBackNumberAction;
		public String avoidSpamCallersLabel = avoidSpamCallsTitle;
		public String spamInviteMessage = spamShareMessage;
		public String contactShareMessage = shareContactMessage;
		public String undoLabel = undoAction;
		public String chooseTimeLabel = pickTimeLabel;
		public String fiveMinutesLabel = fiveMinutesOption;
		public String thirtyMinutesLabel = thirtyMinutesOption;
		public String oneHourLabel = oneHourOption;
		public String customTimeLabel = customTimeOption;
		public String cannotTalkTextMessage = cannotTalkTextMeMessage;
		public String onTheWayMessage = onMyWayMessage;
		public String customMessageLabel = customMessageOption;
		public String rejectLabel = dismissAction;
		public String readMoreLabel = readMoreLink;
		public String confirmBlockContactQuestion = blockContactQuestion;
		public String noResultsWeakNetworkMessage = noNetworkResultsMessage;
		public String loadingLabel2 = searchingLabel;
		public String callCompletedMessage = callCompleteLabel;
		public String callAgainLabel = redialAction;
		public String callNowLabel = callNowAction;
		public String saveLabel = saveAction;
		public String missedCallCountMessage = missedCallLabel;
		public String sendLabel = sendAction;
		public String foundLabel = foundInLabel;
		public String writeReviewHint = writeReviewLabel;
		public String reviewSentMessage = ratingSentMessage;
		public String rateBusinessPrompt = rateCompanyLabel;
		public String settingsWordLabel = settingsLabel;
		public String missedCallTitle2 = missedCallStatus;
		public String completedCallTitle = completedCallStatus;
		public String noAnswerStatusLabel = noAnswerStatus;
		public String identifyCallersAlsoNonContactsText = identifyCallersDescription;
		public String advancedSettingsLabel = extrasLabel;
		public String positioningLabel = placementLabel;
		public String positionTopLabel = topPlacement;
		public String positionCenterLabel = centerPlacement;
		public String positionBottomLabel = bottomPlacement;
		public String readTermsAndPrivacyLabel = usageAndPrivacyLink;
		public String changesTakeEffectMessage = changesPendingMessage;
		public String noticeLabel = pleaseNoteLabel;
		public String reportProblemLabel = reportIssueLabel;
		public String welcomeAppMessage = welcomeTemplate;
		public String inSettingsLabel = settingsAction;
		public String goToAppLabel = goToAppAction;
		public String mapUpperLabel = mapLabel;
		public String likeUpperLabel = likeAction;
		public String unknownContactAltLabel = unknownContactTitle;
		public String editPhoneInfoLabel = editPhoneInfoTitle;
		public String helpOthersIdentifyNumberText = helpOthersIdentifyText;
		public String sureHelpLabel = helpSureAction;
		public String thanksForHelpMessage = thanksForHelpingMessage;
		public String workNumberLabel = businessNumberLabel;
		public String saveUpperLabel = submitAction;
		public String addressLabel = streetAddressLabel;
		public String postalCodeLabel = zipCodeLabel;
		public String fillAllFieldsMessage = fillOutPrefix;
		public String dontShowScreenNumberMessage = dontShowAgainLabel;
		public String okUpperLabel = okayAction;
		public String requiredPermissionsMessage = permissionsNeededText;
		public String permissionExplanationsTitle = permissionsExplainedTitle;
		public String overlayPermissionLabel = overlayPermissionTitle;
		public String useLocationForSearchText = useLocationSearchText;
		public String enableCallerIdDisplayText = enableMoreScreensMessage;
		public String dontAskAgainLabel = neverAskAgainAction;
		public String manageNumbersTextPrefix = manageNumbersThatPrefix;
		public String manageNumbersBlockedByAppText = manageNumbersThatTemplate;
		public String callHistoryLabel = callLogTitle;
		public String blockedNumbersListLabel = myBlockedNumbersLabel;
		public String addManuallyLabel = addManuallyAction;
		public String differentCountryCodeCallersLabel = foreignPrefixCallersLabel;
		public String ownListLabel = myListLabel;
		public String ownContactsLabel = myContactsLabel;
		public String blockNumbersStartingWithLabel = blockPrefixPrompt;
		public String filterByCountryOrNumberHint = filterCountryHint;
		public String callInfoFeatureExplanation = unknownCallInfoFeatureText;
		public String adPersonalizationLabel2 = adPersonalizationTitle;
		public String callInfoDisclaimerText = unknownCallerFeatureText;
		public String continueLabelThird = proceedAction;
		public String keepLabel = keepItAction;
		public String loadingDotsLabel = loadingLabel;
		public String confirmNoCallInfoMessage = noCallInfoWarning;
		public String callInfoBenefitText = spamAvoidanceFeatureText;
		public String realTimeCallInfoRequirementText = realTimeRequiresFeatureText;
		public String callInfoReactivationNote = noInfoUntilReactivatedText;
		public String settingsCallTitle = settingsCallLabel;
		public String newFeaturesListMessage = featureAddedMessage;
		public String confirmDataLossMessage = dataLossWarning;
		public String gotItLabel = okayLabel;
		public String allWillBeDeletedLabel = everythingDeletedMessage;
		public String identifyCallersNotInContactsText = identifyCallersText;
		public String missedCallLabel2 = missedCallOption;
		public String missedCallInfoDescription = missedCallInfoText;
		public String endedCallLabel = completedCallOption;
		public String endedCallInfoDescription = completedCallInfoText;
		public String noAnswerDetailLabel = noAnswerOption;
		public String missedCallInfoDescriptionAlt = unansweredCallInfoText;
		public String unknownCallerEnglishLabel = unknownCallerOption;
		public String moreOptionsLabel = extrasOption;
		public String showContactsCallInfoLabel = showContactInfoLabel;
		public String realTimeCallInfoTitleAlt = realTimeCallInfoHeader;
		public String showRemindersAltLabel = showRemindersLabel;
		public String otherAltLabel = otherOption;
		public String deleteDataAndContentLabel = deleteDataTitle;
		public String customizeAdPersonalizationQuestion = customizeAdPersonalizationPrompt;
		public String customizeAdsNoteText = customizePreferencesText;
		public String cancelUpperLabel = cancelConfirmAction;
		public String continueLabelFourth = continueButton;
		public String deleteConfirmationLongMessage = deleteDataConfirmText;
		public String callInfoFullDescription = instantCallInfoText;
		public String confirmNoSeeCallerMessage = noCallerInfoWarning;
		public String callInfoSpamBenefitText = spamHelpFeatureText;
		public String aboutLabelAlt = aboutTitle;
		public String readUsageAndPrivacyLabel = usageAndPrivacyTerms;
		public String licensesLabel2 = licensesTitle;
		public String historicalFactsLicenseText = historicalDataLicenseText;
		public String reportIssueLabel2 = reportIssuesButton;
		public String sendIssueEmailLabel = emailIssueLabel;
		public String continueEmailAttachmentText = crashReportIntroText;
		public String crashReportFileDescription = crashFileDescriptionText;
		public String agreeCrashReportConsentText = crashConsentText;

		// Names the Latin-American Spanish (SpanishStrings) file fills; each defaults to the English text of the field it stands for.
		public String labelThisCall = thisCallLabel;
		public String acceptUpdateMessage = acceptUpdatePrompt;
		public String alwaysImproving = improveExperienceTagline;
		public String acceptLabel3 = acceptButton;
		public String appUpdatedMessage = appUpdatedNotice;
		public String learnMoreLink = readMoreHere;
		public String missedCallsDescription = missedCallAftercallDescription;
		public String callerIdSettingsTitle = aftercallSettingsTitle;
		public String completedCallsDescription = completedCallAftercallDescription;
		public String unansweredCallsDescription = unansweredCallAftercallDescription;
		public String showContactCallInfo = showContactCallInfoLabel;
		public String callerIdLocationTitle = aftercallPlacementTitle;
		public String atLeastOneFeatureWarning = aftercallRequiresOtherFeatureNote;
		public String nonContactCallsDescription = unknownNumberAftercallDescription;
		public String callerIdIntroText = aftercallIntroText;
		public String overwritePermissionMessage = overlayPermissionExplanation;
		public String callerIdFeatureTitle = aftercallFeatureTitle;
		public String testCallerIdTitle = tryAftercallButton;
		public String freeCallerIdName = freeAftercallTitle;
		public String showReminderNotifications = showRemindersInNotifications;
		public String autoStartTip = autostartHint;
		public String startupAppsTip = startupAppsHint;
		public String autoRunTip = autoLaunchHint;
		public String protectedAppsTip = protectedAppsHint;
		public String skipInstallWarning = incompleteSetupWarning;
		public String incompleteInstallWarning = incompleteSetupWarningLong;
		public String settingsNotActivatedWarning = disabledSettingsWarning;
		public String notActivatedSettingsInfo = disabledSettingsNotice;
		public String seeWhoIsCallingTitle2 = seeWhoIsCallingHeader;
		public String dontWorryTitle = dontFearSpamText;
		public String whoIsCallingTitle = whoIsCallingHeader;
		public String getFreeCallerDataText = freeFactsInstantlyText;
		public String learnMoreUpperLabel = beMoreInformedHeader;
		public String wantBetterServiceTitle = betterServiceHeader;
		public String canSeeLocationQuestion = partnerDataConsentHtml;
		public String thanksUpper = thankYouHeader;
		public String precedeLabel = proceedButton;
		public String goodMorningLabel = goodMorningGreeting;
		public String goodAfternoonLabel = goodAfternoonGreeting;
		public String goodEveningLabel = goodEveningGreeting;
		public String callBackLabel = callBackAction;
		public String quickReplyHint = quickReplyAction;
		public String addCallerToContactsLabel = addCallerToContactsAction;
		public String sendSmsLabel = sendSmsAction;
		public String sunTimesText = sunTimesTemplate;
		public String tapToViewMapHint = tapToSeeMapHint;
		public String tapToEmailHint = tapToSendEmailHint;
		public String tapForMoreHint = tapToSeeMoreHint;
		public String callCountTodayLabel = callsTodayPrefix;
		public String callCountWeekLabel = callsThisWeekPrefix;
		public String callCountMonthLabel = callsThisMonthPrefix;
		public String callMinutesTodayLabel = minutesTodayPrefix;
		public String callMinutesWeekLabel = minutesThisWeekPrefix;
		public String callMinutesMonthLabel = minutesThisMonthPrefix;
		public String callMinutesTotalLabel = minutesTotalPrefix;
		public String weatherClear = clearWeather;
		public String weatherCloudy = cloudyWeather;
		public String weatherFoggy = foggyWeather;
		public String weatherMisty = hazyWeather;
		public String weatherIcy = icyWeather;
		public String weatherRainy = rainyWeather;
		public String weatherSnowy = snowyWeather;
		public String weatherStormy = stormyWeather;
		public String weatherWindy = windyWeather;
		public String weatherUnknown = unknownLabel;
		public String swipeToStartHint = swipeToStartText;
		public String stayInformedTitle = beMoreInformedTitle;
		public String easyInfoDescription = easilySeeContactCallInfoText;
		public String canAccessContactsQuestion = contactsAccessQuestion;
		public String precedeButtonLabel = proceedLabel;
		public String getFreeInfoDescription = freeFactsInstantlyTitle;
		public String canManageCallsQuestion = manageCallsQuestion;
		public String whoIsNearbyTitle = whoIsNearbyQuestion;
		public String nearbyContactsDescription = realTimeNearbyText;
		public String canViewLocationQuestion = partnerDataConsentText;
		public String newFeatureFormat = newFeatureTemplate;
		public String identifyCallsFormat = identifyCallsTemplate;
		public String denyLabel = denyAction;
		public String writeEmailLabel = writeEmailAction;
		public String removeAlertsLabel = removeAdsAction;
		public String missedCallNotice = missedCallTitle;
		public String unansweredCallLabel = unansweredCallTitle;
		public String callBackNumberFormat = callBackNumberAction;
		public String avoidUnsolicitedTitle = avoidSpamCallsTitle;
		public String spamReportMessage = spamShareMessage;
		public String contactSuggestionTitle = contactSuggestionLabel;
		public String onMyWayLabel = onMyWayMessage;
		public String dismissLabel = dismissAction;
		public String noResultsCoverageMessage = noNetworkResultsMessage;
		public String callCompletedLabel = callCompleteLabel;
		public String redialLabel = redialAction;
		public String missedCallAtFormat = missedCallLabel;
		public String contactSavedLabel = contactSavedMessage;
		public String confirmBlockContactMessage = blockContactQuestion;
		public String missedCallLabel3 = missedCallStatus;
		public String callEndedLabel = completedCallStatus;
		public String noResponseLabel = noAnswerStatus;
		public String identifyCallsAnyContactText = identifyCallersDescription;
		public String additionalLabel = extrasLabel;
		public String locationLabel = placementLabel;
		public String topLabel = topPlacement;
		public String centerLabel = centerPlacement;
		public String bottomLabel = bottomPlacement;
		public String readTermsLabel = usageAndPrivacyLink;
		public String changesApplyingMessage = changesPendingMessage;
		public String unknownContactCallLabel = unknownCallerLabel;
		public String welcomeFormat = welcomeTemplate;
		public String settingsButtonLabel = settingsAction;
		public String helpOthersLabel = helpOthersIdentifyText;
		public String dontShowAgainNumberText = dontShowAgainLabel;
		public String permissionsExplainedLabel = permissionsExplainedTitle;
		public String overwritePermissionsLabel = overlayPermissionTitle;
		public String useLocationMessage = useLocationSearchText;
		public String enableOneScreenMessage = enableMoreScreensMessage;
		public String callBlockingTitle = callBlockingLabel;
		public String manageNumbersPrefixLabel = manageNumbersThatPrefix;
		public String manageNumbersFormat = manageNumbersThatTemplate;
		public String unknownNumberCallsLabel = unknownNumberCallersLabel;
		public String differentPrefixCallsLabel = foreignPrefixCallersLabel;
		public String blockPrefixDescription = blockPrefixPrompt;
		public String searchByCountryHint = searchByCountryLabel;
		public String waitLabel = pleaseWaitLabel;

		// Names the other language file fills; each defaults to the English text of the field it stands for.
		public String recommendedContacts = contactSuggestionLabel;
		public String continueConfirmAction = continueButton;

	}
	
	private static final String TAG = LocalizedStrings.class.getSimpleName();

	private static final Map<String, BaseStrings> stringsByLanguage;
	static {
		Map<String, BaseStrings> aMap = new HashMap<String, BaseStrings>() {
			private static final long serialVersionUID = 4010297242206593546L;

			{
				put("bg", new DialogMessages());
				put("cs", new CzechStrings());
				put("da", new DanishStrings());
				put("de", new GermanStrings());
				put("el", new GreekStrings());
				put("en", new EnglishStrings());
				put("es-rES", new SpanishSpainStrings());
				put("es-rLA", new SpanishStrings());
				put("et", new EstonianStrings());
				put("fi", new FinnishStrings());
				put("fr", new FrenchStrings());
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
				put("fil", new AftercallStrings2());
				put("tr", new TurkishStrings());
				put("uk", new UkrainianStrings());
				put("vi", new VietnameseStrings());
				put("ms", new MalayStrings());
				put("zh-rCN", new AftercallStrings());
				put("zh-rTW", new ChineseTraditionalStrings());
			}
		};
		stringsByLanguage = Collections.unmodifiableMap(aMap);
	}

	public static BaseStrings getLocalizedStrings(final Context context) {
		ClientConfig config = CalldoradoApplication.E3c(context).Gsb();

		String language = null;
		String country = null;
		if (config.y99() == null) {
			language = Locale.getDefault().getLanguage();
			country = Locale.getDefault().getCountry();
		} else {
			language = config.y99();
		}
		

		// Chinese, Spanish and Portuguese resolve to a regional variant by country
		switch (language) {
		case "zh": {
			if ("TW".equalsIgnoreCase(country)) {
				language = "zh-rTW";
			} else {
				language = "zh-rCN";
			}
		} break;

		case "es": {
			if ("ES".equalsIgnoreCase(country)) {
				language = "es-rES";
			} else {
				language = "es-rLA";
			}
		} break;

		case "pt": {
			if ("PT".equalsIgnoreCase(country)) {
				language = "pt-rPT";
			} else {
				language = "pt-rBR";
			}
		} break;
		}

		if (stringsByLanguage.containsKey(language)) {
			return stringsByLanguage.get(language);
		} else {
			return stringsByLanguage.get("en");
		}
	}
}
