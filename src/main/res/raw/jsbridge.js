// KiwiJSBridge: page side of the web bridge (res/raw/jsbridge.js, served by HYWebViewClient for
// "_kiwi_init_sdk.js" and "kwbridge://dallevex.com/load_KwBridge.js").
// Page -> native: __HYAndroidMessageHandlers.postMessage(JSON) with
//   call:   {__msg_type:'call', module, func, params, __callback_id}
//   on/off: {__msg_type:'on'|'off', module, __event_id, params}
// Native -> page: KiwiJSBridge._handleMessageFromKiwi(model) with
//   {__msg_type:'callback', __callback_id, __params}   (__params = {code, data} when a module was named)
//   {__msg_type:'event', __event_id:'Module.event', __params}
// __HYAndroidMessageHandlers.getModuleInfo() returns [{name, methods:[...], isEmitter}].
(function (win) {
    if (win.KiwiJSBridge && win.KiwiJSBridge.isNewBridge) {
        return;
    }
    var native = win.__HYAndroidMessageHandlers;
    var callbacks = {};
    var listeners = {};
    var seq = 0;
    var modules = {};

    function post(msg) {
        if (native && native.postMessage) {
            native.postMessage(JSON.stringify(msg));
        }
    }

    function answer(callback, params) {
        if (callback) {
            setTimeout(function () {
                callback(params);
            }, 0);
        }
    }

    function eventKey(module, eventId) {
        return module ? module + '.' + eventId : eventId;
    }

    var bridge = {
        isNewBridge: true,
        modules: modules,
        // module '' calls a compatible API by its bare name; its answer is the bare data.
        call: function (module, func, params, callback) {
            if (module && !modules[module]) {
                // Native drops calls to modules it has not registered; answer them here the way
                // native answers a failed call.
                answer(callback, {code: -1, data: 'module not found: ' + module});
                return;
            }
            var id = 'cb_' + (++seq);
            if (callback) {
                callbacks[id] = callback;
            }
            post({__msg_type: 'call', module: module || '', func: func, params: params || {}, __callback_id: id});
        },
        on: function (module, eventId, listener, params) {
            listeners[eventKey(module, eventId)] = listener;
            post({__msg_type: 'on', module: module || '', __event_id: eventId, params: params || {}});
        },
        off: function (module, eventId) {
            delete listeners[eventKey(module, eventId)];
            post({__msg_type: 'off', module: module || '', __event_id: eventId});
        },
        _handleMessageFromKiwi: function (model) {
            if (typeof model === 'string') {
                model = JSON.parse(model);
            }
            if (!model) {
                return;
            }
            if (model.__msg_type === 'callback') {
                var cb = callbacks[model.__callback_id];
                delete callbacks[model.__callback_id];
                if (cb) {
                    cb(model.__params);
                }
            } else if (model.__msg_type === 'event') {
                var l = listeners[model.__event_id];
                if (l) {
                    l(model.__params);
                }
            }
        }
    };

    // One object per registered module: KiwiJSBridge.HYDataCenter.sendRequest(params, callback);
    // emitters also get on(eventId, listener, params) and off(eventId).
    var info = [];
    try {
        info = JSON.parse((native && native.getModuleInfo && native.getModuleInfo()) || '[]') || [];
    } catch (e) {
        info = [];
    }
    info.forEach(function (m) {
        var api = {};
        (m.methods || []).forEach(function (func) {
            api[func] = function (params, callback) {
                if (typeof params === 'function') {
                    callback = params;
                    params = {};
                }
                bridge.call(m.name, func, params, callback);
            };
        });
        if (m.isEmitter) {
            api.on = function (eventId, listener, params) {
                bridge.on(m.name, eventId, listener, params);
            };
            api.off = function (eventId) {
                bridge.off(m.name, eventId);
            };
        }
        modules[m.name] = api;
        if (!(m.name in bridge)) {
            bridge[m.name] = api;
        }
    });

    win.KiwiJSBridge = bridge;
    if (typeof win.CustomEvent === 'function' && win.document) {
        win.document.dispatchEvent(new win.CustomEvent('KiwiJSBridgeReady'));
    }
})(window);
