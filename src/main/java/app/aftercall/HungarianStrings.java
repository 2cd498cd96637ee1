package app.aftercall;

/** Hungarian strings: the sources hold no translation, so the English texts of BaseStrings apply. */
public final class HungarianStrings extends LocalizedStrings.BaseStrings {
}
