package app.aftercall;

/** Thai strings: the sources hold no translation, so the English texts of BaseStrings apply. */
public final class ThaiStrings extends LocalizedStrings.BaseStrings {
}
