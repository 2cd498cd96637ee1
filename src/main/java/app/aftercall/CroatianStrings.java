package app.aftercall;

/** Croatian strings: the sources hold no translation, so the English texts of BaseStrings apply. */
public final class CroatianStrings extends LocalizedStrings.BaseStrings {
}
