package app.aftercall;

/** German strings: the sources hold no translation, so the English texts of BaseStrings apply. */
public final class GermanStrings extends LocalizedStrings.BaseStrings {
}
