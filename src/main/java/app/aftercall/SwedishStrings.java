package app.aftercall;

/** Swedish strings: the sources hold no translation, so the English texts of BaseStrings apply. */
public final class SwedishStrings extends LocalizedStrings.BaseStrings {
}
