package app.aftercall;

import static org.junit.Assert.assertEquals;
import android.app.Application;
import com.calldorado.CdoTestSupport;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class LocalizedStringsTest {
    private final Locale saved = Locale.getDefault();
    private Application app;

    @Before
    public void setUp() throws Exception { CdoTestSupport.reset(); app = RuntimeEnvironment.getApplication(); }

    @After
    public void tearDown() { Locale.setDefault(saved); }

    private Class<?> stringsFor(Locale locale) {
        Locale.setDefault(locale);
        return LocalizedStrings.getLocalizedStrings(app).getClass();
    }

    @Test
    public void languagePicksRegionalVariantsAndFallsBackToEnglish() {
        assertEquals(FinnishStrings.class, stringsFor(new Locale("fi", "FI")));
        assertEquals("T\u00E4m\u00E4 puhelu", LocalizedStrings.getLocalizedStrings(app).thisCallLabel);
        assertEquals("Ei vastausta", LocalizedStrings.getLocalizedStrings(app).secondaryScreenName);
        assertEquals(SpanishSpainStrings.class, stringsFor(new Locale("es", "ES")));
        assertEquals(SpanishStrings.class, stringsFor(new Locale("es", "MX")));
        assertEquals("Esta llamada", LocalizedStrings.getLocalizedStrings(app).thisCallLabel);
        assertEquals(CallerIdStrings4.class, stringsFor(new Locale("pt", "PT")));
        assertEquals(ChineseTraditionalStrings.class, stringsFor(Locale.TAIWAN));
        assertEquals(EnglishStrings.class, stringsFor(new Locale("eu", "ES")));
        assertEquals("This call", LocalizedStrings.getLocalizedStrings(app).thisCallLabel);
        CdoTestSupport.config(app).edit().putString("language", "ro").commit();
        assertEquals("the SDK's language setting wins", CallerIdStrings.class, stringsFor(new Locale("fi", "FI")));
    }
}
