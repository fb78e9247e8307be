/*
 * Copies an image path from the activity's launching intent extras into its imagePath field, so a
 * caller can pass an image when routing to it.
 */
package com.calvevan.major.module.font

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import unnamed.StringDecoder

class `MagnifyingAlbumActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as MagnifyingAlbumActivity
    // Keeps the current imagePath when the key or the extras are missing.
    substitute.imagePath = substitute.intent.extras?.getString(StringDecoder.decode(""), substitute.imagePath) ?: substitute.imagePath
  }
}
