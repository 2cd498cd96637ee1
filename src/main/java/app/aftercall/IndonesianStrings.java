package app.aftercall;

/** Indonesian strings: the sources hold no translation, so the English texts of BaseStrings apply. */
public final class IndonesianStrings extends LocalizedStrings.BaseStrings {
}
