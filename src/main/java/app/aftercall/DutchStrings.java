package app.aftercall;

/** Dutch strings: the sources hold no translation, so the English texts of BaseStrings apply. */
public final class DutchStrings extends LocalizedStrings.BaseStrings {
}
