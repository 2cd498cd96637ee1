package app.aftercall;

/** English strings: the texts of BaseStrings; also the fallback for every language without its own class. */
public final class EnglishStrings extends LocalizedStrings.BaseStrings {
}
