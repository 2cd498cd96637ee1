package app.aftercall;

/** Chinese (Traditional) strings: the sources hold no translation, so the English texts of BaseStrings apply. */
public final class ChineseTraditionalStrings extends LocalizedStrings.BaseStrings {
}
