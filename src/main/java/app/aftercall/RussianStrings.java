package app.aftercall;

/** Russian strings: the sources hold no translation, so the English texts of BaseStrings apply. */
public final class RussianStrings extends LocalizedStrings.BaseStrings {
}
