/*
 * Fills a `LocalizedStrings.BaseStrings` instance with Filipino-language texts about aftercall
 * screens, app setup, permissions, call blocking, settings and crash reports. All of the work
 * happens in the single constructor, which assigns one string literal to each inherited field in
 * turn. The class declares no fields or methods of its own. Each literal's wording, placeholder
 * tokens, escape sequences and line breaks are the entire content this class provides. An
 * inherited field that the constructor does not assign keeps whatever value `BaseStrings` gives
 * it.
 */
package app.aftercall;

/**
 * Declared `final` while extending `BaseStrings`, so every name assigned in the constructor below
 * must resolve to an accessible field inherited from `BaseStrings` or its supertypes. Renaming or
 * removing such a field there breaks compilation here.
 */
final public class AftercallStrings2 extends LocalizedStrings.BaseStrings {

  /**
   * Because the class is `final`, the `protected` modifier adds no subclass access, so only code
   * in package `app.aftercall` can call this constructor. The implicit `super()` call runs first,
   * so any default set in `BaseStrings` is overwritten by the assignments below. Each field is
   * assigned exactly once, so the order of the statements does not change the result.
   */
  protected AftercallStrings2() {
    thisCallLabel = "Tawag na ito";
    acceptUpdatePrompt = "Mangyaring tanggapin ang update bago ka magpatuloy.";
    improveExperienceTagline = "Palagi kaming nagsusumikap na pagandahin ang experience mo!";
    // The closing sentence of this message is the same text as `readMoreHere` two lines below. The
    // two are separate literals, so editing one leaves the other as it was.
    updatedAppMessage = "In-update ang iyong app sa pinakabagong bersyon. At saka, na-update ang aming Patakaran sa Privacy at EULA. Basahin pa rito.";
    laterButton = "Sa ibang pagkakataon";
    acceptButton = "Tinatanggap ko";
    appUpdatedNotice = "In-update ang app_name \u2013 mangyaring tanggapin ang Patakaran sa Privacy at EULA.";
    // This word also appears, spelled identically, inside `improveExperienceTagline` above. The
    // two literals are independent, so changing one does not update the other.
    improveWord = "pagandahin";
    readMoreHere = "Basahin pa rito";
    missedCallAftercallDescription = "Aftercall pagkatapos ng na-miss na tawag gamit ang maraming option para pamahalaan ang impormasyon para makontak.";
    aftercallSettingsTitle = "Mga setting ng aftercall";
    completedCallAftercallDescription = "Aftercall pagkatapos ng makumpleto ang tawag gamit ang maraming option para pamahalaan ang impormasyon para makontak.";
    unansweredCallAftercallDescription = "Aftercall pagkatapos ng hindi nasagot na tawag gamit ang maraming option para pamahalaan ang impormasyon para makontak.";
    realTimeCallInfoLabel = "Impormasyon ng real-time call";
    showContactCallInfoLabel = "Ipakita ang impormasyon ng tawag para sa mga contact sa phonebook";
    aftercallPlacementTitle = "Paglalagay ng aftercall";
    aftercallRequiresOtherFeatureNote = "Ang aftercall ay maaari lang maging aktibo sa naka-activate na isang ibang feature ng aftercall.";
    unknownNumberAftercallDescription = "Aftercall pagkatapos ng isang tawag mula sa isang numero na wala sa iyong listahan ng contact gamit ang maraming option para pamahalaan ang impormasyon para makontak.";
    // Contains one `%s` conversion and no other `%`. If this string is passed to `String.format`
    // with the single argument "X", the result starts "Ipinapakita ng X ang impormasyon". Any
    // literal percent sign added later would have to be written as `%%`, and each `\n\n` inserts
    // an empty line between paragraphs.
    aftercallIntroText =
        "Ipinapakita ng %s ang impormasyon ng tawag para sa iyo - kahit para sa mga tumatawag na wala sa iyong listahan ng contact. Ipinapakita ang impormasyon ng tawag bilang pop-up habang tumatawag at pagkatapos ng tawag.\n\nMababago mo ang aftercall  sa iyong mga kagustuhan sa mga setting.\n\nSa paggamit ng serbisyong ito, sumasang-ayon ka sa EULA at Patakaran sa Privacy.\n\nMag-enjoy!";
    permissionsChangePrompt = "Upang i-enable ang mga function ng aftercall dapat ibigay ang lahat ng pahintulot. Gusto mo bang baguhin ang mga setting para sa pahintulot?";
    overlayPermissionExplanation = "Upang magamit ang libreng feature na aftercall, dapat kaming humingi ng pahintulot para sa overlay. Pagkatapos ma-enable ang pahintulot, pindutin lang ang bumalik";
    aftercallFeatureTitle = "Feature ng aftercall";
    tryAftercallButton = "Subukan ang aftercall";
    freeAftercallTitle = "Libreng aftercall";

    showRemindersInNotifications = "Ipakita ang mga paalala sa mga notification";

    // The `\"` escapes put quotation marks around the setting name inside the Java literal. The
    // next three hints share this sentence frame and differ only in the quoted name and the verb
    // phrase.
    autostartHint = "Isang pahabol! Mag-scroll pababa sa app na ito at paganahin ang \"Autostart\" sa mga setting, upang gumana nang maayos ang app.";
    startupAppsHint = "Isang pahabol! Mag-scroll pababa sa app na ito at paganahin ang \"Mga Startup app\" sa mga setting, upang gumana nang maayos ang app.";
    autoLaunchHint = "Isang pahabol! Mag-scroll pababa sa app na ito at paganahin ang \"Auto Launch\" sa mga setting, upang gumana nang maayos ang app.";
    protectedAppsHint = "Isang pahabol! Mangyaring idagdag ang app na ito sa \"Mga protektadong app\" sa mga setting, upang gumana nang maayos ang app.";
    // The `#APP_NAME` token appears in this and the following strings up to
    // `disabledSettingsNotice`. It is kept as literal text, so an edited translation must keep it
    // spelled exactly the same to stay consistent with its siblings.
    getMostOutOfTitle = "Sulitin ang #APP_NAME";
    completeSetupExplanation = "Sa pagkumpleto ng pag-setup, maaaring matukoy ng #APP_NAME ang mga tawag at tulungan protektahan ka mula sa spam sa telepono.";
    incompleteSetupWarning = "Kung hindi mo kukumpletuhin ang pag-setup, hindi ka matutulungan ng  #APP_NAME matukoy ang mga spam caller.";
    completeSetupButton = "Kumpletuhin ang Pag-setup";
    incompleteSetupWarningLong = "Hindi matutukoy ng #APP_NAME at tulungan protektahan ka mula sa mga spam caller kung hindi mo kukumpletuhin ang pag-set up ng app.";
    activateButton = "I-activate";
    disabledSettingsWarning = "Hindi matutukoy ng #APP_NAME at tulungan protektahan ka mula sa mga spam caller kung hindi mo i-enable ang mga setting.";
    enableSettingsExplanation = "Sa pag-enable ng mga setting, matutukoy ng #APP_NAME ang mga tawag at tulungan protektahan ka mula sa spam sa telepono.";
    disabledSettingsNotice = "Kung hindi mo ie-enable ang mga setting, hindi ka matutulungan ng #APP_NAME na matukoy ang mga spam caller.";

    seeWhoIsCallingHeader = "TINGNAN KUNG SINO ANG TUMATAWAG";
    dontFearSpamText = "Huwag matakot! Kikilalanin namin ang mga spam na tawag!";
    whoIsCallingHeader = "SINO ANG TUMATAWAG";
    freeFactsInstantlyText = "Makakuha agad na mga libreng impormasyon sa kung sino ang tumatawag sa iyo \u2013 at saka kung hindi mo contact ang tumatawag.";
    callLogPermissionExplanation = "Sa pamamagitan ng pagpapahintulot sa permisong ito magkakaroon ng access ang app sa Log ng Tawag ng telepono mo upang matukoy ang mga numero.";
    callLogLabel = "Log ng Tawag";
    beMoreInformedHeader = "MAGKAROON NG MAS MARAMING KAALAMAN";
    easyCallInfoText = "Makita nang madali ang impormasyon sa mga tawag ng iyong mga contact. At saka, tingnan ang mga statistic at marami pa.";
    betterServiceHeader = "GUSTO MO BA NG MAS MAGANDANG SERBISYO?";
    // Has exactly the same text as `partnerDataConsentText` further down. Each field holds its own
    // literal, so both must be edited to keep them alike.
    partnerDataConsentHtml = "Maaari ba naming makita ang iyong lokasyon?";
    thankYouHeader = "SALAMAT!";
    proceedButton = "Magpatuloy";
    okGotItButton = "OK, nakuha ko";

    goodMorningGreeting = "Magandang umaga";
    goodAfternoonGreeting = "Magandang hapon";
    goodEveningGreeting = "Magandang gabi";

    callBackAction = "Tumawag";
    quickReplyAction = "Magpadala ng mabilisang tugon, pumili sa mga pagpipilian";
    addCallerToContactsAction = "Idagdag ang tumatawag sa iyong mga contact";
    sendSmsAction = "I-text";
    changeSettingsAction = "Magbago ng mga setting";
    // The markers `XX:XX` and `YY:YY` are plain characters in the literal. This class performs no
    // substitution, and an edited translation needs the same marker text to keep the same shape.
    sunTimesTemplate = "Ngayong araw, sisikat ang araw nang XX:XX at lulubog nang YY:YY";

    summaryLabel = "Buod";
    lastCallLabel = "Huling tawag";
    tapToCallHint = "I-tap para tawagan ang numerong ito";
    tapToSeeMapHint = "I-tap para makita ang mapa";
    tapToSendEmailHint = "I-tap para magpadala ng email";
    tapToSeeMoreHint = "I-tap para makakita pa";
    tapToReturnToCallHint = "I-tap para bumalik sa tawag";
    editContactAction = "I-edit ang contact";
    alternativeBusinessLabel = "Iba pang negosyo";
    // The `##` marker is plain text inside the message, and this class fills in no value for it.
    errorRetryMessage = "Error: ## - subukan muli.";

    licensesLabel = "Mga lisensiya";

    // This string and the six that follow end with a colon and a trailing space. Appending "3" to
    // this one, for example, gives "...ngayong araw: 3". Each also carries the plain marker `xxx`
    // in the middle.
    callsTodayPrefix = "Bilang ng mga tawag kay xxx ngayong araw: ";
    callsThisWeekPrefix = "Bilang ng mga tawag kay xxx sa linggong ito: ";
    callsThisMonthPrefix = "Bilang ng mga tawag kay xxx sa buwang ito: ";
    minutesTodayPrefix = "Mga minutong itinawag kay xxx ngayong araw: ";
    minutesThisWeekPrefix = "Mga minutong itinawag kay xxx sa linggong ito: ";
    minutesThisMonthPrefix = "Mga minutong itinawag kay xxx sa buwang ito: ";
    minutesTotalPrefix = "Mga minutong itinawag kay xxx sa kabuuan: ";

    clearWeather = "Maaliwalas";
    cloudyWeather = "Maulap";
    foggyWeather = "Mahamog";
    hazyWeather = "Mausok";
    icyWeather = "Mayelo";
    rainyWeather = "Maulan";
    snowyWeather = "Ma-snow";
    stormyWeather = "Binabagyo";
    windyWeather = "Mahangin";

    unknownLabel = "Hindi alam";

    swipeToStartText = "I-swipe para magsimula kaagad!";
    beMoreInformedTitle = "Maging mas may kaalaman";
    easilySeeContactCallInfoText = "Madaling makita ang impormasyon sa mga tawag sa iyong mga contact. At saka, tingnan ang mga istatistika at marami pa.";
    contactsAccessQuestion = "Maaari ba naming ma-access ang iyong mga contact?";
    // Holds the same word as `proceedButton`, `proceedAction` and `continueButton`. These are four
    // separate fields, so a change to one does not carry over to the others.
    proceedLabel = "Magpatuloy";

    whoIsCallingQuestion = "Sino ang tumatawag?";
    freeFactsInstantlyTitle = "Makakuha kaagad ng mga libreng impormasyon sa kung sino ang tumatawag sa iyo  \u2013 at saka kung ang tumatawag ay hindi iyong contact.";
    manageCallsQuestion = "Maaari ba naming pamahalaan ang mga tawag?";

    whoIsNearbyQuestion = "Sino ang nasa lugar?";
    realTimeNearbyText = "Tingnan ang real-time kung nasa malapit ang iyong mga contact.";
    partnerDataConsentText = "Maaari ba naming makita ang iyong lokasyon?";
    noThanksAction = "Hindi, salamat";

    // Has one `%s` conversion. Under `String.format` with the argument "X", the text reads
    // "Pinapayagan ng bagong feature ang X para kilalanin...".
    newFeatureTemplate = "Pinapayagan ng bagong feature ang %s para kilalanin ang mga tawag para sa iyo";
    // Also takes exactly one `%s` argument. A format call that supplies none would throw
    // `MissingFormatArgumentException`.
    identifyCallsTemplate = "Kikilalanin ng %s ang mga tawag para sa iyo";
    allowAction = "Pinapayagan";
    denyAction = "Tanggihan";

    spamCallerLabel = "Spam na tumatawag";
    searchResultLabel = "Resulta sa paghahanap";
    unknownContactLabel = "Hindi kilalang contact";
    writeEmailAction = "Sumulat ng email";
    setReminderAction = "I-set ang paalala";
    removeAdsAction = "Tanggalin ang mga patalastas";
    contactWhatsappAction = "Makipag-ugnayan gamit ang Whatsapp";
    contactSkypeAction = "Makipag-ugnayan gamit ang Skype";
    searchGoogleAction = "Maghanap sa Google";
    warnFriendsAction = "Balaan ang iyong mga kaibigan";
    missedCallTitle = "Mayroon kang hindi nasagot na tawag";
    unansweredCallTitle = "Hindi sinagot na tawag";
    // Has the same text as `callAgainQuestion` on the next line, but the two are assigned
    // independently.
    callBackQuestion = "gusto mong tawagan?";
    callAgainQuestion = "gusto mong tawagan?";
    alternativesLabel = "Mga Alternatibo";
    detailsLabel = "Mga Detalye";

    sponsoredLabel = "May Sponsor";
    installAction = "I-install";
    endCallAction = "TAPUSIN ANG TAWAG";

    identifyContactAction = "Makilala ang contact";
    enterNameHint = "Ilagay ang pangalan";
    cancelButton = "Kanselahin";
    reminderLabel = "Paalala";
    // The `###` marker sits at the end of this label, and this class supplies no value for it.
    callBackNumberAction = "Tawagan muli ###";
    avoidSpamCallsTitle = "Iwasan ang mga Spam na Tawag";
    // The `###` marker appears mid-sentence, then `\n\n` starts a new paragraph. The literal ends
    // with a colon and a space, so appended text follows after one space.
    spamShareMessage = "Kumusta, gusto ko lang ipaalam sa iyo na nakakatanggap ako ng spam na tawag mula sa numerong ito: ### \n\nKung gusto mong makatanggap ng mga alerto sa spam, i-download ang app na ito ng may caller ID: ";

    // The `\n` breaks the line before the second sentence. The literal ends with a colon and no
    // trailing space, unlike `spamShareMessage` above.
    shareContactMessage = "Kumusta, gusto kong ibahagi ang contact na ito sa iyo. I-click ang attachment para i-save ang contact. \nI-download ang CIA para makilala ang mga hindi kilalang numero:";
    contactSuggestionLabel = "Iminumungkahing contact";
    undoAction = "I-undo";
    numberBlockedMessage = "Naka-block ang numero";
    numberUnblockedMessage = "Naka-unblock ang numero";
    reminderSetMessage = "Naka-set ang paalala";
    pickTimeLabel = "Pumili ng oras";
    // The durations in this and the next two options exist only as display text. This class holds
    // no numeric time values.
    fiveMinutesOption = "5 minuto";
    thirtyMinutesOption = "30 minuto";
    oneHourOption = "1 oras";
    customTimeOption = "Custom na oras";
    cannotTalkCallLaterMessage = "Hindi makakausap ngayon, tatawagan kita mamaya";
    cannotTalkTextMeMessage = "Hindi makakausap ngayon, i-text mo ako";
    onMyWayMessage = "Paparating na ako\u2026";
    customMessageOption = "Custom na mensahe";
    smsLabel = "SMS";
    dragLabel = "I-drag";
    dismissAction = "I-dismiss";

    readMoreLink = "Basahin pa";

    blockContactQuestion = "Sigurado ka bang gusto mong i-block ang contact na ito?";
    noNetworkResultsMessage = "Walang mga resulta dahil sa mahinang coverage ng network.";
    privateNumberLabel = "Pribadong numero...";
    searchingLabel = "Naghahanap...";
    callCompleteLabel = "Nakumpleto ang tawag";
    noAnswerLabel = "Walang sagot";
    otherLabel = "Iba pa";
    redialAction = "Tumawag muli";
    callNowAction = "Tumawag ngayon!";
    saveAction = "I-save";
    // The token `##1` differs from the `##` and `###` markers used elsewhere, so each string's own
    // token must be kept as written.
    missedCallLabel = "Hindi nasagot na tawag noong: ##1";
    contactSavedMessage = "Na-save ang contact";
    newContactLabel = "Bagong Contact";
    sendAction = "Ipadala";
    foundInLabel = "Nakita sa";
    foundInContactsLabel = "Nakita sa mga contact";
    writeReviewOptionalHint = "Magsulat ng review (opsyonal)";
    writeReviewLabel = "Magsulat ng review";
    ratingSentMessage = "Ipinadala ang rating";
    rateCompanyLabel = "I-rate ang kumpanyang ito";
    settingsLabel = "mga setting";
    missedCallStatus = "Hindi nasagot na tawag";
    completedCallStatus = "Nakumpleto ang tawag";
    noAnswerStatus = "Walang sagot";
    identifyCallersDescription = "Kilalanin ang mga tumatawag - kahit ang mga wala sa iyong listahan ng contact.";
    extrasLabel = "Mga Dagdag";
    placementLabel = "Paglalagay";
    topPlacement = "Itaas";
    centerPlacement = "Gitna";
    bottomPlacement = "Ibaba";
    aboutLabel = "Tungkol dito";
    usageAndPrivacyLink = "Basahin ang mga Tuntunin sa Paggamit at Pagkapribado";

    versionLabel = "Bersyon";
    currentScreenLabel = "Kasalukuyang screen";
    changesPendingMessage = "Magkakaroon ng bisa ang mga pagbabago sa loob ng ilang minuto";
    pleaseNoteLabel = "Mangyaring tandaan";
    unknownCallerLabel = "Hindi kilalang tumatawag";
    reportIssueLabel = "Iulat ang Isyu";
    // Takes one `%s` argument. For example, `String.format` with "X" yields "Welcome sa X".
    welcomeTemplate = "Welcome sa %s";

    settingsAction = "setting";
    goToAppAction = "Pumunta sa app";

    blockAction = "I-block";
    mapLabel = "MAPA";
    likeAction = "PAGGUSTO";

    unknownContactTitle = "Hindi kilalang contact";
    editPhoneInfoTitle = "I-edit ang impormasyon para sa numero ng telepono:";
    helpOthersIdentifyText = "Tulungan ang iba pa na makilala ang numerong ito";
    helpSureAction = "Sige - Gusto kong tumulong!";
    thanksForHelpingMessage = "Salamat sa pagtulong!";
    businessNumberLabel = "Numero ng negosyo";
    categoryLabel = "Kategorya";
    businessNameLabel = "Pangalan ng negosyo";
    submitAction = "I-SAVE";
    firstNameLabel = "Pangalan";
    lastNameLabel = "Apelyido";
    streetAddressLabel = "Address";
    zipCodeLabel = "Zip code";
    cityLabel = "Lungsod";
    fillOutPrefix = "Mangyaring punan ang lahat ng field na kailangang sagutan.";
    dontShowAgainLabel = "Huwag ipakitang muli ang screen na ito para sa numerong ito";

    overlayPermissionTitle = "Pahintulot para sa Overlay";
    okayAction = "Okay";
    permissionsExplainedTitle = "Ipinaliwanag ang mga pahintulot";
    permissionsNeededText = "Para magamit ang lahat ng feature ng app kailangan ang mga sumusunod na pahintulot:";
    changesSavedMessage = "Na-save ang mga pagbabago";
    useLocationSearchText = "Gamitin ang iyong lokasyon para pahusayin ang mga resulta ng paghahanap";
    enableMoreScreensMessage = "Mangyaring i-enable ang kahit man lamang isa pang screen ng Caller ID upang magamit ang feature na ito";
    neverAskAgainAction = "Huwag nang tanungin muli";

    callBlockingLabel = "Pag-block ng Tawag";
    manageBlockedNumbersLabel = "Pamahalaan ang mga naka-block na tawag";
    manageNumbersThatPrefix = "Pamahalaan ang mga numero na";
    blocksForYouSuffix = "ibina-block para sa iyo";
    // Takes one `%s` argument. The fields `manageNumbersThatPrefix` and `blocksForYouSuffix` hold
    // the two pieces of this sentence without a placeholder.
    manageNumbersThatTemplate = "I-manage ang mga numero na bina-block ng %s para sa iyo";
    blockedNumbersLabel = "Mga naka-block na numero";
    callLogTitle = "Log sa pagtawag";
    selectCountryLabel = "Pumili ng bansa";
    whatToBlockLabel = "Ano ang iba-block";
    howToBlockLabel = "Paano iba-block";
    myBlockedNumbersLabel = "Mga naka-block kong numero";
    hiddenNumbersLabel = "Mga nakatagong numero";
    internationalNumbersLabel = "Mga international na numero";
    addManuallyAction = "Idagdag nang manu-mano";
    unknownNumberCallersLabel = "Mga tumatawag na ipinapakita ang kanilang mga numero bilang hindi alam";
    foreignPrefixCallersLabel = "Mga tumatawag na may prefix ng bansa na iba mula sa iyong sariling numero";
    myListLabel = "Listahan ko";
    myContactsLabel = "Mga contact ko";
    blockPrefixLabel = "I-block ang prefix";
    blockPrefixPrompt = "I-block ang mga numero na nagsisimula sa:";
    enterPrefixHint = "Ilagay ang prefix";
    filterCountryHint = "I-filter ang bansa o numero";
    blockNumberLabel = "I-block ang numero";
    enterNumberHint = "Ilagay ang numero";
    searchByCountryLabel = "Maghanap ayon sa bansa";
    pleaseWaitLabel = "Pakihintay\u2026";
    blockContactCallsLabel = "I-block ang mga tawag mula sa mga contact";
    prefixLabel = "Prefix";
    manualLabel = "Manu-manol";
    contactLabel = "Contact";

    unknownCallInfoFeatureText =
        "Impormasyon ng tawag matapos ang tawag na mula sa isang numero na wala sa listahan ng iyong contact, na may maraming opsyon upang mapangasiwaan ang impormasyon ng contact.";
    adPersonalizationTitle = "Pag-personalize ng Ad";
    // Differs from `instantCallInfoText` below in its opening words and in using `\n\n` before
    // "Kapag" where that string has a single space.
    unknownCallerFeatureText =
        "Nagpapakita ang mahusay na feature na ito ng impormasyon ukol sa tumatawag na wala sa listahan ng contact mo. Magkakaroon ka rin ng maraming opsyon upang madaling mapangasiwaan ang impormasyon ng contact. \n\nKapag hindi pinagana ang magandang feature na ito, hindi mo makikita ang kapaki-pakinabang na impormasyon.";
    proceedAction = "Magpatuloy";
    keepItAction = "Panatilihin ito";
    loadingLabel = "Naglo-load...";
    // Has the same wording as `noCallerInfoWarning` below, except that this one breaks the line
    // with `\n` after the question.
    noCallInfoWarning = "Sigurado ka ba? \nHindi mo makikita ang anumang impormasyon ng tumatawag.";
    // Matches `spamHelpFeatureText` below except that this one has no final period.
    spamAvoidanceFeatureText =
        "Ang mahusay na feature na ito ay nagbibigay sa iyo ng impormasyon ukol sa sinumang tumatawag sa iyo, at tumutulong ito sa iyong maiwasan ang mga spam caller";
    // Ends with two `\n` escapes, so the text is followed by an empty line.
    realTimeRequiresFeatureText = "Maaari lamang gumana ang real-time na impormasyon ng tawag kapag may kahit isa man lang naka-activate na feature\n\n";
    noInfoUntilReactivatedText = "Tandaan: Walang ipapakitang impormasyon ng tawag sa iyo hanggang sa i-activate mong muli";
    settingsCallLabel = "Mga Setting  - Tawag";
    alwaysShowCallInfoLabel = "Laging ipakita impormasyon ng tawag";
    successLabel = "Tagumpay!";
    // Each `\n\n-` starts a new dash-prefixed line. The last four items use the same wording as
    // `missedCallOption`, `completedCallOption`, `noAnswerOption` and `unknownCallerOption`
    // further down.
    featureAddedMessage = "Naidagdag ang sumusunod na feature:\n\n- Real-time caller ID\n\n- Di-nasagot na tawag\n\n- Nakumpletong pagtawag\n\n- Walang sumasagot\n\n- Unknown caller";
    dataLossWarning = "Sigurado ka ba? Mawawala ang lahat ng data.";
    okayLabel = "Okay";
    everythingDeletedMessage = "Na-delete ang lahat";
    callInfoSettingsLabel = "Mga setting ng impormasyon ng tawag";
    identifyCallersText = "Natutukoy ang mga tumatawag - kahit na ang mga wala sa iyong listahan ng contact.";
    missedCallOption = "Di-nasagot na tawag";
    // The Java literal is wrapped onto a continuation line, but the value is still one line of
    // text with no line break.
    missedCallInfoText =
        "Impormasyon ng tawag matapos di-nasagot ang tawag, na may maraming opsyon upang mapangasiwaan ang impormasyon ng contact.";
    completedCallOption = "Nakumpletong pagtawag";
    completedCallInfoText =
        "Impormasyon ng tawag matapos makumpleto ang pagtawag, na may maraming opsyon upang mapangasiwaan ang impormasyon ng contact.";
    noAnswerOption = "Walang sumasagot";
    unansweredCallInfoText =
        "Impormasyon ng tawag matapos ng hindi nasagot ang tawag, na may maraming opsyon upang mapangasiwaan ang impormasyon ng contact.";
    unknownCallerOption = "Unknown caller";
    extrasOption = "Mga Karagdagan";
    showContactInfoLabel = "Ipakita ang impormasyon ng tawag para sa mga contact";
    yourLocationLabel = "Your location";
    realTimeCallInfoHeader = "Real-time na impormasyon ng tawag";
    showRemindersLabel = "Ipakita ang mga paalala sa mga notification";
    otherOption = "Iba pa";
    deleteDataTitle = "I-delete ang iyong data at nilalaman";
    customizeAdPersonalizationPrompt = "Ipasadya ang Pag-personalize ng Ad?";
    customizePreferencesText = "Sa pagpapatuloy, maaari mong ipasadya ang iyong mga preperensya para sa personalized na ad.";
    cancelConfirmAction = "Kanselahin";
    continueButton = "Magpatuloy";
    // Split across two source lines only for layout. The value contains no `\n`, so it is a single
    // paragraph.
    deleteDataConfirmText =
        "Sigurado ka ba? Kapag nagpatuloy ka, made-delete ang lahat ng data at nilalaman. Hindi na namin mabibigyan ka ng aming mga serbisyo. Upang makapagtuloy sa paggamit ng app, kakailanganin mong mag-opt in.";
    instantCallInfoText =
        "Kaagad na magpapakita ang mahusay na feature na ito ng impormasyon ukol sa tumatawag na wala sa listahan ng contact mo. Magkakaroon ka rin ng maraming opsyon upang madaling mapangasiwaan ang impormasyon ng contact. Kapag hindi pinagana ang magandang feature na ito, hindi mo makikita ang kapaki-pakinabang na impormasyon.";
    noCallerInfoWarning = "Sigurado ka ba? Hindi mo makikita ang anumang impormasyon ng tumatawag.";
    spamHelpFeatureText =
        "Ang mahusay na feature na ito ay nagbibigay sa iyo ng impormasyon ukol sa sinumang tumatawag sa iyo, at tumutulong ito sa iyong maiwasan ang mga spam caller.";

    aboutTitle = "Tungkol Sa";
    usageAndPrivacyTerms = "Basahin ang mga patakaran sa paggamit at privacy";
    licensesTitle = "Mga Lisensya";
    historicalDataLicenseText = "Data para sa historical facts na lisensyado sa ilalim ng CC BY-DA 3.0 US license";
    reportIssuesButton = "Iulat ang isyu";
    emailIssueLabel = "Email ukol sa isyu";
    crashReportIntroText = "Sa pagpapatuloy, dadalhin ka sa iyong mail, kung saan nakalakip ang data file.";
    // A single literal with no escapes, so the whole paragraph is one unbroken line of text.
    crashFileDescriptionText =
        "Naglalaman ang file na ito ng data ng pag-crash na may kaugnayan sa isyu sa application mo. Ginagamit lamang ang nakolektang data para ipaalam sa amin ang mga pag-crash sa iyong application upang maanalisa ng aming mga developer ang mga dahilan ng error at ayusin ang anumang magiging isyu sa mga update sa hinaharap. Ang file ay hindi tumutukoy, sa anumang paraan, sa mga user o mangongolekta ng anumang personal na impormasyon at gagamitin lamang ito para resolbahin ang mga naiulat na isyu.";
    // This is the last assignment in the constructor. Once it runs, the object holds its complete
    // set of texts, and the class changes nothing afterwards.
    crashConsentText =
        "Sa pagpapatuloy kinukumpirma mo na sumasang-ayon kang magkaroon ng walang limit na karapatan ang serbisyong ito upang mangolekta ng pag-uulat ng data ng pag-crash para sa mga layuning nabanggit sa itaas.";
  }
}
