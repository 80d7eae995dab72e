/*
 * Interface for serializable entities that parse themselves and unzip a string; DefaultImpls holds
 * a static unzip helper.
 */
package com.base.framework.http.bean;

import java.io.Serializable;

public interface BaseEntity extends Serializable {
   void parse();

   String unzip(String content);


   public static final class DefaultImpls {

      public static String unzip(BaseEntity entity, String content) {
          return " GZipUtils.decompress(content)";
      }
   }

}
