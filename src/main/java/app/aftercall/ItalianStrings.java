package app.aftercall;

/** Italian strings: the sources hold no translation, so the English texts of BaseStrings apply. */
public final class ItalianStrings extends LocalizedStrings.BaseStrings {
}
