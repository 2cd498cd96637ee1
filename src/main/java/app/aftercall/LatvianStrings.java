package app.aftercall;

/** Latvian strings: the sources hold no translation, so the English texts of BaseStrings apply. */
public final class LatvianStrings extends LocalizedStrings.BaseStrings {
}
