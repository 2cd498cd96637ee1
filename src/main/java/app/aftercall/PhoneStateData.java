package app.aftercall;

import android.telephony.TelephonyManager;

/**
 * State of the current phone call, kept by the application object
 * (CalldoradoApplication.getPhoneStateData(), also reached as getCallInfo()/getCallData())
 * and updated by PhoneStateHandler as the call goes RINGING/OFFHOOK -> IDLE.
 */
public class PhoneStateData {

    private int callState = TelephonyManager.CALL_STATE_IDLE;
    private String rawPhoneNumber;
    /** Number found after the call started (post-populate, e.g. from the call log); reset per call. */
    private String lookupNumber;
    private long timeWhenCallWasInitiated;
    private long callEndTime;
    private long callLength;
    private boolean incoming;
    private boolean completedCall;
    private boolean blocked;
    private boolean recording;
    private boolean muted;

    public synchronized int getCallState() {
        return callState;
    }

    public synchronized void setCallState(int callState) {
        this.callState = callState;
    }

    public synchronized String getRawPhoneNumber() {
        return rawPhoneNumber;
    }

    public synchronized void setRawPhoneNumber(String rawPhoneNumber) {
        this.rawPhoneNumber = rawPhoneNumber;
    }

    public String getPhoneNumber() {
        return getRawPhoneNumber();
    }

    public void setPhoneNumber(String phoneNumber) {
        setRawPhoneNumber(phoneNumber);
    }

    public synchronized String getPostPopulateNumber() {
        return lookupNumber;
    }

    public synchronized void setLookupNumber(String lookupNumber) {
        this.lookupNumber = lookupNumber;
    }

    public synchronized long getTimeWhenCallWasInitiated() {
        return timeWhenCallWasInitiated;
    }

    public synchronized void setTimeWhenCallWasInitiated(long timeWhenCallWasInitiated) {
        this.timeWhenCallWasInitiated = timeWhenCallWasInitiated;
    }

    public synchronized long getCallEndTime() {
        return callEndTime;
    }

    public synchronized void setCallEndTime(long callEndTime) {
        this.callEndTime = callEndTime;
    }

    public synchronized long getCallLength() {
        return callLength;
    }

    public synchronized void setCallLength(long callLength) {
        this.callLength = callLength;
    }

    public synchronized boolean isIncoming() {
        return incoming;
    }

    public synchronized void setIncoming(boolean incoming) {
        this.incoming = incoming;
    }

    public synchronized boolean isCompletedCall() {
        return completedCall;
    }

    public synchronized void setCompletedCall(boolean completedCall) {
        this.completedCall = completedCall;
    }

    public synchronized boolean isBlocked() {
        return blocked;
    }

    public synchronized void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    public synchronized boolean isRecording() {
        return recording;
    }

    public synchronized void setRecording(boolean recording) {
        this.recording = recording;
    }

    public synchronized boolean isMuted() {
        return muted;
    }

    public synchronized void setMuted(boolean muted) {
        this.muted = muted;
    }

    @Override
    public synchronized String toString() {
        return "PhoneStateData{callState=" + callState + ", rawPhoneNumber='" + rawPhoneNumber
                + "', lookupNumber='" + lookupNumber + "', timeWhenCallWasInitiated=" + timeWhenCallWasInitiated
                + ", callEndTime=" + callEndTime + ", callLength=" + callLength + ", incoming=" + incoming
                + ", completedCall=" + completedCall + ", blocked=" + blocked + ", recording=" + recording
                + ", muted=" + muted + '}';
    }
}
