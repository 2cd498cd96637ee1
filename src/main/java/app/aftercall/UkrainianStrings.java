package app.aftercall;

/** Ukrainian strings: the sources hold no translation, so the English texts of BaseStrings apply. */
public final class UkrainianStrings extends LocalizedStrings.BaseStrings {
}
