/*
 * Supplies Chinese text for the shared interface strings by overwriting, inside one constructor,
 * fields inherited from LocalizedStrings.BaseStrings. The base constructor runs first, so each
 * assignment here replaces a base value, and any field not assigned keeps whatever the base class
 * set. The class has no logic beyond these assignments, and callers read the fields once
 * construction finishes. Several values carry literal tokens such as %s, app_name, #APP_NAME, xxx,
 * ## and ###, which are stored verbatim and never substituted here.
 */
package app.aftercall;

/** Chinese translations of the shared UI strings. */
public final class AftercallStrings extends LocalizedStrings.BaseStrings {
	/**
	 * Protected, so only subclasses and code in the app.aftercall package can create an instance;
	 * the explicit super() call puts the base values in place before the lines below replace them.
	 */
	protected AftercallStrings() {
		super();
		thisCallLabel = "这通电话";
		acceptUpdatePrompt = "请接受更新再继续。";
		improveExperienceTagline = "我们始终致力于提升您的体验！";
		// The source breaks the assignment across two lines, but the value is a single literal
		// with no newline inside it.
		updatedAppMessage =
			"您的应用已更新至最新版本。另外，我们的隐私政策和EULA也已经更新。在此阅读全文。";
		laterButton = "下次";
		acceptButton = "我接受";
		// The text app_name is kept literally; nothing in this constructor replaces it with the
		// real application name.
		appUpdatedNotice =
			"app_name已经更新——请接受更新后的隐私政策和EULA。";
		improveWord = "提升";
		readMoreHere = "在此阅读全文";
		missedCallAftercallDescription =
			"错过来电后的 Aftercall 会显示多个用于处理联系方式的选项。";
		aftercallSettingsTitle = "Aftercall 设置";
		completedCallAftercallDescription = "完成通话后的 Aftercall 会显示多个用于处理联系方式的选项。";
		unansweredCallAftercallDescription =
			"未接来电后的 Aftercall 会显示多个用于处理联系方式的选项。";
		realTimeCallInfoLabel = "实时通话信息";
		showContactCallInfoLabel = "显示电话号码簿中联系人的通话信息";
		aftercallPlacementTitle = "Aftercall 显示位置";
		aftercallRequiresOtherFeatureNote =
			"必须再开启另外一项 Aftercall 功能才能激活 Aftercall。";
		unknownNumberAftercallDescription =
			"通讯录以外的号码来电后的 Aftercall 会显示多个用于处理联系方式的选项。";
		// Holds exactly one %s conversion at the very start, so formatting it with one argument
		// puts that argument first; each \n\n pair leaves a blank line between the four
		// paragraphs.
		aftercallIntroText =
			"%s 为您识别来电者身份——即便是不在您通讯录中的号码。在通话期间和通话结束后，通话信息显示为弹窗。\n\n您可以在“设置”中按照偏好修改 Aftercall。\n\n试用本服务即表示您同意 EULA 和隐私政策。\n\n祝您使用愉快！";
		permissionsChangePrompt =
			"为开启 Aftercall 功能，必须赋予全部权限。您想更改权限设置吗？";
		overlayPermissionExplanation =
			"为使用免费的 Aftercall 功能，我们必须获得叠层权限。启用该权限后按下返回即可";
		aftercallFeatureTitle = "Aftercall 功能";
		tryAftercallButton = "试用 Aftercall";
		freeAftercallTitle = "免费的 Aftercall";
		showRemindersInNotifications = "在通知中显示提醒";
		// autostartHint and autoLaunchHint hold identical text as separate literals, so editing
		// one leaves the other unchanged.
		autostartHint =
			"还有最后一件事！请向下滚动至此应用，并在设置中启用“自动启动”，以便应用完美运行。";
		startupAppsHint =
			"还有最后一件事！请向下滚动至此应用，并在设置中启用“开机启动应用”，以便应用完美运行。";
		autoLaunchHint =
			"还有最后一件事！请向下滚动至此应用，并在设置中启用“自动启动”，以便应用完美运行。";
		protectedAppsHint =
			"还有最后一件事！请将此应用添加到设置中的“保护的应用”，以便应用完美运行。";

		// #APP_NAME here and in the next several setup messages is a plain token inside the text,
		// stored exactly as written.
		getMostOutOfTitle = "充分利用#APP_NAME";
		completeSetupExplanation =
			"完成设置，#APP_NAME即可识别呼叫来电，并保护你免受垃圾来电的骚扰。";
		incompleteSetupWarning =
			"若不完成设置，#APP_NAME将无法为你识别垃圾呼叫者。";
		completeSetupButton = "完成设置";
		incompleteSetupWarningLong =
			"若不完成应用的设置，#APP_NAME将无法识别来电和保护你免受垃圾呼叫者的骚扰。";
		activateButton = "激活";
		disabledSettingsWarning =
			"若不启用设置，#APP_NAME将无法识别和保护你免受垃圾呼叫者的骚扰。";
		enableSettingsExplanation =
			"启用设置，#APP_NAME即可识别来电，并保护你免受垃圾来电的骚扰。";
		disabledSettingsNotice =
			"若不启用设置，#APP_NAME将无法为你识别垃圾呼叫者。";
		seeWhoIsCallingHeader = "查看來電者身分";
		dontFearSpamText = "不用害怕！我們會識別垃圾來電！";
		whoIsCallingHeader = "誰打來";
		freeFactsInstantlyText =
			"免費即時取得來電者身分資料。如來電者不是您的通訊錄聯絡人，你也會立即知道。";
		callLogPermissionExplanation =
			"允许此权限后，应用将可以访问你手机的通话记录以识别号码。";
		callLogLabel = "通话记录";
		beMoreInformedHeader = "資訊掌握更全面";
		easyCallInfoText =
			"更輕易查看和聯絡人相關的通話資訊、統計資料等。";
		betterServiceHeader = "想享受更優質的服務嗎？";
		partnerDataConsentHtml =
			"我們可以看你的位置資訊嗎？";
		thankYouHeader = "謝謝！";
		continueButton = "继续";
		okGotItButton = "好，明白了";
		goodMorningGreeting = "早上好";
		goodAfternoonGreeting = "下午好";
		goodEveningGreeting = "晚上好";
		callBackAction = "回拨";
		quickReplyAction = "发送快速回复，数条内容可选";
		addCallerToContactsAction = "添加呼叫者至您的联络簿";
		sendSmsAction = "发送短信";
		changeSettingsAction = "变更设置";
		// XX:XX and YY:YY are literal markers inside one sentence, with the rising time first and
		// the setting time second.
		sunTimesTemplate =
			"今天太阳于XX:XX升起，并于YY:YY落山。";
		summaryLabel = "概述";
		lastCallLabel = "上次通话";
		tapToCallHint = "点击呼叫该号码";
		tapToSeeMapHint = "点击查看地图";
		tapToSendEmailHint = "点击发送邮件";
		tapToSeeMoreHint = "点击查看更多";
		tapToReturnToCallHint = "点击返回呼叫";
		editContactAction = "编辑联系人";
		alternativeBusinessLabel = "同类选择";
		// The ## inside the error text is a literal marker between the words for error and retry.
		errorRetryMessage = "错误：## - 重试。";
		licensesLabel = "许可证";
		// All seven counter and duration prefixes from here to minutesTotalPrefix use xxx for the
		// contact and end with a full-width colon, so text placed right after one follows with no
		// space.
		callsTodayPrefix = "今日同xxx的通话次数：";
		callsThisWeekPrefix = "这周同xxx的通话次数：";
		callsThisMonthPrefix = "今月同xxx的通话次数：";
		minutesTodayPrefix = "今日同xxx的通话时长：";
		minutesThisWeekPrefix = "这周同xxx的通话时长：";
		minutesThisMonthPrefix = "今月同xxx的通话时长：";
		minutesTotalPrefix = "同xxx的通话总时长：";
		clearWeather = "晴朗";
		cloudyWeather = "多云";
		foggyWeather = "有雾";
		hazyWeather = "雾霾";
		icyWeather = "结冰";
		rainyWeather = "下雨";
		snowyWeather = "下雪";
		stormyWeather = "风暴";
		windyWeather = "刮风";
		unknownLabel = "未知";
		swipeToStartText = "滑动屏幕立即开始体验！";
		beMoreInformedTitle = "获取更多信息";
		easilySeeContactCallInfoText =
			"轻松查看与联系人通话的信息。此外，也可以查看统计数据等。";
		contactsAccessQuestion = "是否允许我们访问您的通讯录？";
		proceedLabel = "继续";
		whoIsCallingQuestion = "来电者是谁？";
		freeFactsInstantlyTitle =
			"免费即时获知来电者身份——即便呼叫者不是联系人也可以。";
		manageCallsQuestion = "是否允许我们管理通话？";
		whoIsNearbyQuestion = "谁在附近？";
		realTimeNearbyText =
			"实时查看联系人是否在附近。";
		partnerDataConsentText = "是否允许我们查看您的位置？";
		noThanksAction = "不用了，谢谢";
		// newFeatureTemplate and identifyCallsTemplate each contain a single %s, so a
		// String.format-style call on either would consume one argument.
		newFeatureTemplate = "新功能用 %s 助你识别来电";
		identifyCallsTemplate = "%s 能识别呼叫者身份";
		allowAction = "允许";
		denyAction = "拒绝";
		spamCallerLabel = "骚扰电话";
		searchResultLabel = "搜索结果";
		unknownContactLabel = "未知联系人";
		writeEmailAction = "撰写邮件";
		setReminderAction = "设置提醒";
		removeAdsAction = "去除广告";
		contactWhatsappAction = "用 Whatsapp 联系";
		contactSkypeAction = "用 Skype 联系";
		searchGoogleAction = "在 Google 上搜索";
		warnFriendsAction = "提醒好友";
		missedCallTitle = "您错过了一个来电";
		unansweredCallTitle = "无人接听";
		callBackQuestion = "要回电吗？";
		callAgainQuestion = "要重拨吗？";
		alternativesLabel = "备选号码";
		detailsLabel = "详细信息";
		sponsoredLabel = "赞助内容";
		installAction = "安装";
		endCallAction = "结束通话";
		identifyContactAction = "识别联系人";
		enterNameHint = "输入姓名";
		cancelButton = "取消";
		reminderLabel = "提醒";
		// ### marks the number here and again in spamShareMessage, where it stands at the end of
		// the first sentence.
		callBackNumberAction = "回拨 ###";
		avoidSpamCallsTitle = "拦截骚扰电话";
		// The message ends on a full-width colon and shareContactMessage ends on a colon plus a
		// space, so anything appended to either runs on from that last line.
		spamShareMessage =
			"你好，我想告诉你一声，我不断接到这个号码打来的骚扰电话：###\n\n如果您希望显示垃圾消息提醒，请下载本应用的来电显示版：";
		shareContactMessage =
			"你好，我想把这条联系人信息分享给你。点击附件来保存联系人。\n\n下载 CIA 来识别未知号码： ";
		contactSuggestionLabel = "联系人推荐";
		undoAction = "撤消";
		numberBlockedMessage = "此号码已被拦截";
		numberUnblockedMessage = "此号码已被取消拦截";
		reminderSetMessage = "提醒已设置";
		pickTimeLabel = "选择时间";
		// The preset durations are display text only; no numeric time value is attached to them in
		// this class.
		fiveMinutesOption = "5 分钟";
		thirtyMinutesOption = "30 分钟";
		oneHourOption = "1 小时";
		customTimeOption = "自定义时间";
		cannotTalkCallLaterMessage =
			"此刻不便通话，稍后回电";
		cannotTalkTextMeMessage = "此刻不便通话，请发短信";
		onMyWayMessage = "在路上…";
		customMessageOption = "自定义信息";
		smsLabel = "短信";
		dragLabel = "拖动";
		// dismissAction, cancelButton and cancelConfirmAction all hold the same word but are
		// separate fields, each assigned its own literal.
		dismissAction = "取消";
		readMoreLink = "阅读全文";
		blockContactQuestion = "您确定要拦截此联系人吗？";

		noNetworkResultsMessage =
			"抱歉，网络信号覆盖不佳，没有结果。";
		privateNumberLabel = "私人号码…";
		searchingLabel = "正在搜索…";

		callCompleteLabel = "通话结束";
		noAnswerLabel = "无应答";
		otherLabel = "其他";
		redialAction = "重拨";
		callNowAction = "立即呼叫";
		saveAction = "保存";
		// ##1 is a literal marker placed after the full-width colon that ends the label text.
		missedCallLabel = "未接来电时间：##1";
		contactSavedMessage = "联系人已保存";
		newContactLabel = "新建联系人";
		sendAction = "发送";
		foundInLabel = "找到于";
		foundInContactsLabel = "找到于联系人";
		writeReviewOptionalHint = "写评论（可选）";
		writeReviewLabel = "写评论";
		ratingSentMessage = "评分已提交";
		rateCompanyLabel = "为该公司评分";

		settingsLabel = "设置";
		missedCallStatus = "未接来电";
		completedCallStatus = "已结束通话";
		noAnswerStatus = "无应答";
		identifyCallersDescription =
			"识别呼叫者 - 包括不在您通讯录中的用户。";
		extrasLabel = "其他设置";
		placementLabel = "位置";
		topPlacement = "顶部";
		centerPlacement = "中部";
		bottomPlacement = "底部";
		aboutLabel = "关于";
		usageAndPrivacyLink = "阅读使用和隐私条款";
		versionLabel = "版本";
		currentScreenLabel = "当前屏幕";
		changesPendingMessage = "更改将于几分钟后生效";
		pleaseNoteLabel = "请注意";
		unknownCallerLabel = "未知来电";
		reportIssueLabel = "报告问题";

		// welcomeTemplate carries one %s at its end.
		welcomeTemplate = "欢迎使用%s";
		settingsAction = "设置";
		privacyPolicyLabel = "隐私政策";
		eulaLabel = "EULA";
		blockAction = "拦截";
		blockedLabel = "已拦截";
		mapLabel = "地图";
		likeAction = "赞";

		unknownContactTitle = "未知联系人";
		editPhoneInfoTitle = "编辑电话号码信息：";
		helpOthersIdentifyText = "帮助他人验证该号码";
		helpSureAction =
			"当然 - 我很乐意协助！";
		thanksForHelpingMessage = "感谢您的协助！";
		businessNumberLabel = "公司电话号码";
		categoryLabel = "类别";
		businessNameLabel = "公司名称";
		submitAction = "提交";
		firstNameLabel = "名字";
		lastNameLabel = "姓氏";
		streetAddressLabel = "街道地址";
		zipCodeLabel = "邮政编码";
		cityLabel = "城市";
		fillOutPrefix = "请填写";

		dontShowAgainLabel = "不要再针对此号码显示本屏幕";
		goToAppAction = "打开应用";
		overlayPermissionTitle = "叠层权限";
		okayAction = "确定";
		permissionsExplainedTitle = "权限说明";
		permissionsNeededText =
			"必须具备以下权限方可使用应用的所有功能：";
		changesSavedMessage = "更改已保存";
		useLocationSearchText = "使用您的位置来改进搜索结果";
		enableMoreScreensMessage = "请至少再打开一个呼叫者 ID 屏幕来使用该功能";
		neverAskAgainAction = "不再询问";
		callBlockingLabel = "来电拦截";
		manageBlockedNumbersLabel = "管理已屏蔽号码";
		manageNumbersThatPrefix = "管理符合以下条件的号码";
		blocksForYouSuffix = "为您屏蔽";
		// manageNumbersThatTemplate carries one %s in mid-sentence, unlike the separate prefix and
		// suffix fields just above it.
		manageNumbersThatTemplate = "管理%s为您屏蔽的号码";
		blockedNumbersLabel = "已屏蔽号码";
		callLogTitle = "通话日志";
		selectCountryLabel = "选择国家";
		whatToBlockLabel = "屏蔽内容";
		howToBlockLabel = "如何屏蔽";
		myBlockedNumbersLabel = "我的已屏蔽号码";
		hiddenNumbersLabel = "隐藏号码";
		internationalNumbersLabel = "国际号码";
		addManuallyAction = "手动添加";
		unknownNumberCallersLabel =
			"号码显示为未知的呼叫者";
		foreignPrefixCallersLabel =
			"国家区号和您自己号码不同的呼叫者";
		myListLabel = "我的列表";
		myContactsLabel = "我的联系人";
		blockPrefixLabel = "屏蔽前缀";
		blockPrefixPrompt = "屏蔽具有如下开头的号码：";
		enterPrefixHint = "输入前缀";
		filterCountryHint = "筛选国家或号码";
		blockNumberLabel = "屏蔽号码";
		enterNumberHint = "输入号码";
		searchByCountryLabel = "按国家搜索";
		pleaseWaitLabel = "请稍候…";
		blockContactCallsLabel = "屏蔽联系人的来电";
		prefixLabel = "前缀";
		manualLabel = "手动";
		contactLabel = "联系人";

		unknownCallInfoFeatureText =
			"当接到陌生来电时,有多个联系信息处理选项";
		adPersonalizationTitle = "广告个性化";
		unknownCallerFeatureText =
			"这个强大的功能会向你展示陌生来电的信息。你也会有多个轻松处理联系信息的选项。 \n\n撤销这一强大功能后,你将无法看到这一有用信息。";
		proceedAction = "继续";
		keepItAction = "保留它";
		loadingLabel = "加载中……";
		// The \n after the question mark puts the warning sentence on its own line, and the space
		// before it is kept in the first line.
		noCallInfoWarning =
			"你确定吗？ \n你将无法看到任何通话信息。";
		spamAvoidanceFeatureText =
			"这个强大的功能会给你提供来电信息并帮助你避免垃圾电话";
		// The value ends with \n\n, so it carries two trailing newlines after the sentence.
		realTimeRequiresFeatureText =
			"至少启用一个其他的功能,实时通话信息才会激活\n\n";
		noInfoUntilReactivatedText =
			"注意:在重新激活之前,不会向你显示通话信息";
		settingsCallLabel = "设置 - 通话";
		alwaysShowCallInfoLabel = "一直显示通话信息";
		successLabel = "成功！";
		// Each listed feature starts with a dash on its own line, and \n\n places a blank line
		// before every entry.
		featureAddedMessage =
			"以下功能已添加:\n\n- Real-time caller ID\n\n- 未接来电\n\n- 完成的通话\n\n- 无应答\n\n- Unknown caller";
		dataLossWarning =
			"你确定吗？所有数据都会丢失。";
		okayLabel = "好的";
		everythingDeletedMessage = "所有东西都已删除";
		callInfoSettingsLabel = "通话信息设置";
		identifyCallersText =
			"了解来电者的身份 - 甚至包括不在你通讯录中的人。";
		missedCallOption = "未接来电";
		missedCallInfoText =
			"未接来电的信息以及多个处理通话信息的选项。";
		completedCallOption = "完成的通话";
		completedCallInfoText =
			"一次通话完成后的通话信息以及多个处理通话信息的选项。";
		noAnswerOption = "无应答";
		unansweredCallInfoText =
			"未接来电结束后的通话信息以及多个处理通话信息的选项。";
		unknownCallerOption = "Unknown caller";
		extrasOption = "更多";
		showContactInfoLabel =
			"显示通讯录中的来电显示";
		yourLocationLabel = "Your location";
		realTimeCallInfoHeader = "实时通话信息";
		showRemindersLabel = "在通知中显示提醒";
		otherOption = "其他";
		deleteDataTitle = "删除你的数据和内容";
		customizeAdPersonalizationPrompt =
			"定制广告个性化？";
		customizePreferencesText =
			"继续以定制你的个性化广告偏好。";
		cancelConfirmAction = "取消";
		deleteDataConfirmText =
			"你确定吗？如果继续,所有数据和内容都会被删除。我们将无法继续为你提供服务。如需继续使用本应用,你需要选择接受。";
		instantCallInfoText =
			"这个强大的功能会即刻向你展示陌生来电的信息。你也会有多个轻松处理联系信息的选项。撤销这一强大功能后,你将无法看到这一有用信息。";
		noCallerInfoWarning =
			"你确定吗？你将无法看到任何来电信息。";
		spamHelpFeatureText =
			"这个强大的功能会给你提供来电信息并帮助你避免垃圾电话";

		aboutTitle = "关于";
		usageAndPrivacyTerms = "阅读使用和隐私条款";
		licensesTitle = "许可";
		// The licence name appears only as display text; nothing here links to or loads the
		// licence.
		historicalDataLicenseText = "美国CC BY-SA 3.0历史信息数据许可";
		reportIssuesButton = "报告问题";
		emailIssueLabel = "写邮件报告问题";
		crashReportIntroText = "你将被引导至电邮,并且会附加一份数据文件。";
		// One long literal with no \n, so any wrapping depends entirely on where the text is
		// displayed.
		crashFileDescriptionText = "该文件包含有关你应用程序中问题的崩溃数据。收集的数据仅用于让我们了解应用程序的崩溃情况,以便我们的开发人员分析错误原因并在未来更新中解决问题。该文件不会以任何方式暴露用户身份或收集任何个人信息,只会用于解决报告的问题。";
		// The final assignment in the constructor; once it runs, every field set here holds its
		// Chinese value.
		crashConsentText = "继续操作,即表示您确认同意该服务具有出于上述目的收集崩溃报告数据的不受限制的权利。";
	}
}
