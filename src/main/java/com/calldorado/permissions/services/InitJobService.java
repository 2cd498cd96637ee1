package com.calldorado.permissions.services;

import android.app.job.JobParameters;
import android.app.job.JobService;

public class InitJobService extends JobService {
    private static final String TAG = InitJobService.class.getSimpleName();

    @Override
    public boolean onStartJob(JobParameters param) {
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters param) {
        return false;
    }
}
