package com.renvodor.nuri;

import java.io.File;

public interface BaseInterface {
   final String WEB_SERVER = "http://app-host.example";
   /**
    * Built once, when the interface is first initialised, from Util.getSdcardPath() plus a "nuri"
    * folder.
    */
   final String sdcardPath = Util.getSdcardPath()+File.separator+"nuri";
   public void getIntentData();
   public void drawView();
}
