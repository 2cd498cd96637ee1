package app.aftercall;

/** Ad loading settings held by BaseAdLoadingService; the sources use none of its members. */
public class LoadConfig {
}
