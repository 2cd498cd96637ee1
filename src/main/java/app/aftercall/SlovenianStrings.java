package app.aftercall;

/** Slovenian strings: the sources hold no translation, so the English texts of BaseStrings apply. */
public final class SlovenianStrings extends LocalizedStrings.BaseStrings {
}
