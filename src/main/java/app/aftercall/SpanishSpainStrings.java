package app.aftercall;

/** Spanish (Spain) strings: the sources hold no translation, so the English texts of BaseStrings apply. */
public final class SpanishSpainStrings extends LocalizedStrings.BaseStrings {
}
