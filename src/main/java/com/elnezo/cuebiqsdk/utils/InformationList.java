package com.elnezo.cuebiqsdk.utils;

import com.elnezo.cuebiqsdk.model.wrapper.Information;

import java.util.LinkedList;

public class InformationList extends LinkedList<Information> {

}
