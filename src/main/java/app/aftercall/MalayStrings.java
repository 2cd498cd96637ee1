package app.aftercall;

/** Malay strings: the sources hold no translation, so the English texts of BaseStrings apply. */
public final class MalayStrings extends LocalizedStrings.BaseStrings {
}
