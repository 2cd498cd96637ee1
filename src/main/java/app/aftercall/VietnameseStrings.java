package app.aftercall;

/** Vietnamese strings: the sources hold no translation, so the English texts of BaseStrings apply. */
public final class VietnameseStrings extends LocalizedStrings.BaseStrings {
}
