package com.xiang.yun.common.base.services;

import unnamed.BaseModule;

/**
 * The SDK's scene-ad service module. The name of its implementation is hidden, so ServiceManager
 * creates the module under this name itself and starts it with the app.
 */
public class IModuleSceneAdService extends BaseModule {
}
