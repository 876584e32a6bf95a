// KiwiJSBridge: page side of the web bridge. Calls go to the native
// __HYAndroidMessageHandlers.postMessage(json); answers come back through
// KiwiJSBridge._handleMessageFromKiwi(model).
(function (win) {
    if (win.KiwiJSBridge) {
        return;
    }
    var native = win.__HYAndroidMessageHandlers;
    var callbacks = {};
    var listeners = {};
    var seq = 0;

    function post(msg) {
        if (native && native.postMessage) {
            native.postMessage(JSON.stringify(msg));
        }
    }

    win.KiwiJSBridge = {
        call: function (module, func, params, callback) {
            var id = 'cb_' + (++seq);
            if (callback) {
                callbacks[id] = callback;
            }
            post({__msg_type: 'call', module: module, func: func, params: params || {}, __callback_id: id});
        },
        on: function (module, eventId, params, listener) {
            listeners[eventId] = listener;
            post({__msg_type: 'on', module: module, __event_id: eventId, params: params || {}});
        },
        off: function (module, eventId) {
            delete listeners[eventId];
            post({__msg_type: 'off', module: module, __event_id: eventId});
        },
        moduleInfo: function () {
            return native && native.getModuleInfo ? native.getModuleInfo() : '';
        },
        _handleMessageFromKiwi: function (model) {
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
})(window);
