package app.aftercall;

/** Polish strings: the sources hold no translation, so the English texts of BaseStrings apply. */
public final class PolishStrings extends LocalizedStrings.BaseStrings {
}
