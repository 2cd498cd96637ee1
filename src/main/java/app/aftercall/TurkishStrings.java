package app.aftercall;

/** Turkish strings: the sources hold no translation, so the English texts of BaseStrings apply. */
public final class TurkishStrings extends LocalizedStrings.BaseStrings {
}
