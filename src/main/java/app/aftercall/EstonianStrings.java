package app.aftercall;

/** Estonian strings: the sources hold no translation, so the English texts of BaseStrings apply. */
public final class EstonianStrings extends LocalizedStrings.BaseStrings {
}
