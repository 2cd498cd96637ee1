package app.aftercall;

/** Hindi strings: the sources hold no translation, so the English texts of BaseStrings apply. */
public final class HindiStrings extends LocalizedStrings.BaseStrings {
}
