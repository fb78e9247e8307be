package com.calvevan.major;

import android.content.Context;
import com.alibaba.android.arouter.utils.ClassUtils;
import java.io.File;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part of ARouter's start: on a device ARouter finds its generated route tables by
 * listing the APK's dex files; under Robolectric there are none, so the same package is listed from
 * the class path (robolectric.properties names this shadow).
 */
@Implements(ClassUtils.class)
public class ShadowClassUtils {
  @Implementation
  public static Set<String> getFileNameByPackageName(Context context, String packageName) throws Exception {
    Set<String> names = new HashSet<>();
    Enumeration<URL> dirs = ShadowClassUtils.class.getClassLoader().getResources(packageName.replace('.', '/'));
    while (dirs.hasMoreElements()) {
      URL dir = dirs.nextElement();
      File[] files = "file".equals(dir.getProtocol()) ? new File(dir.toURI()).listFiles() : null;
      for (File f : files == null ? new File[0] : files) {
        if (f.getName().endsWith(".class")) names.add(packageName + "." + f.getName().replace(".class", ""));
      }
    }
    return names;
  }
}
