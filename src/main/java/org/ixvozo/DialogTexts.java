/*
 * Maps four exact float tags to fixed dialog strings: a title, a long message and two short
 * labels. The comparison uses float equality, and any other tag returns null.
 */
package org.ixvozo;

public final class DialogTexts {


   public static String getDialogText(float tag) {

      String text = null;

      if (tag == 11010.0f) {
         text = "License Problem";

      } else if (tag == 1.011001E06f) {
         text = "There is a problem validating your license.\n"
                 + "Please check your Internet connection and try again.\n"
                 + "Internet connection maybe required from time to time, to validate your license.\n"
                 + "If you did not purchase this Game, please purchase it from Android Market.\n"
                 + "Thank You";

      } else if (tag == 1.000111E06f) {
         text = "Get Game";

      } else if (tag == 1111.0f) {
         text = "Later";
      }

      return text;
   }


}
