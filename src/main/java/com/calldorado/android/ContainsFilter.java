package com.calldorado.android;

public final class ContainsFilter
{

    private String text;

    public ContainsFilter(String s)
    {
        text = "";
        text = s;
    }

    public final boolean containsText(String s)
    {
        if (text == null)
        {
            return false;
        } else
        {
            return text.contains(s);
        }
    }
}
