package messenger.free.video.call.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import io.vallelin.locs.common.storage.CustomPreferenceManager;
import io.vallelin.locs.common.utils.MainConfigFetch;
import io.vallelin.locs.utils.MainConfigUtil;
import io.vallelin.networkmodule.NetworkService;
import io.vallelin.networkmodule.data.Policy;
import io.vallelin.networkmodule.data.PolicyType;
import io.vallelin.networkmodule.network.optant.OptantsRepository;
import io.vallelin.utils.logging.XLog;
import io.vallelin.xlog.persistence.XLogDatabase;

import java.util.Collections;

import messenger.free.video.call.chat.utils.Session;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The location SDK (io.vallelin) as the app's signed-in start brings it up (MainActivity → AndroidValleLin.initialize). */
@RunWith(RobolectricTestRunner.class)
public class LocationSdkStartTest extends AppTestSupport {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Signed in, location granted, the SDK's stored config (no log settings yet) naming the stand-in; the app starts. */
    @Before
    public void signedInStart() throws Exception {
        NetworkService.Companion.setINSTANCE(null); // built in an earlier test, it would keep that test's Application's preferences
        Session session = new Session(app);
        session.setIsLoggedIn(true);
        session.setname("Ann");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        app.getSharedPreferences(CustomPreferenceManager.PREFERENCES_NAME, 0).edit().putString(MainConfigUtil.MAIN_CONFIG_KEY,
                "{\"createdAt\":0,\"android\":{\"baseUrlDomain\":\"" + server.baseUrl().substring(7).replace("/", "") + "\"}}")
                .commit();
        AppLauncher.start();
        await(() -> MainConfigFetch.INSTANCE.getConfig(app).getCreatedAt() > 0);
    }

    /** The start stores the downloaded config and its log settings apply at once: a throwable the SDK then logs is saved,
     *  sent to sdk-logs at the next start and removed. */
    @Test
    public void startStoresConfigAndSendsLoggedThrowable() throws Exception {
        assertTrue(MainConfigFetch.INSTANCE.getConfig(app).getCreatedAt() > 0);

        XLog.w(new IllegalStateException("probe"));
        AppLauncher.start();

        await(() -> !server.valleLinLogs().isEmpty());
        assertEquals("java.lang.IllegalStateException: probe", server.valleLinLogs().get(0).get("error").getAsString());
        await(() -> XLogDatabase.getInstance(app).exceptionLogDao().count() == 0);
    }

    /** An opt-in choice sent through the started network service is the policy the server then gives for that id. */
    @Test
    public void optInChoiceReachesServer() {
        OptantsRepository optants = NetworkService.Companion.get().getOptantsRepository();

        assertTrue(optants.sendObservableOptInChoice(true, "adid-1", "DE", Collections.singleton(PolicyType.GDPR))
                .blockingFirst().getSuccessful());

        Policy policy = optants.getObservablePolicy("adid-1").blockingFirst();
        assertTrue(policy.getConsented());
        assertEquals(Collections.singleton(PolicyType.GDPR), policy.getPolicyTypes());
    }
}
