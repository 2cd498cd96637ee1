package com.calldorado.android.service;

import androidx.core.app.JobIntentService;

public abstract class JobIntentServiceCDO2 extends JobIntentService {
}
