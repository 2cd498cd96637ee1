package app.aftercall;

/** French strings: the sources hold no translation, so the English texts of BaseStrings apply. */
public final class FrenchStrings extends LocalizedStrings.BaseStrings {
}
