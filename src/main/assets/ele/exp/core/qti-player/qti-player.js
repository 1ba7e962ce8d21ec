/*
 * Stand-in for the QTI question player (outside code that no registry serves), loaded by the exam player's
 * QtiQuizPlayerAdapter and QtiPreviewQuizPlayerAdapter as index.html?i=<position> (index_gray, index_rtl).
 * It reads the question the adapter hands it through JsDataBridgeApi.getQuizJson (the question's content as the
 * exam services send it: title, items[] each with prompt, response_identifier, choices[] of identifier/text and
 * max_choices), shows its text and choices, and hands the chosen answer back through
 * JsNotifyApi.onUserAnswerChange as {"<response_identifier>":{"value":["A"]}}. It does not judge answers (no
 * "state"), and shows no other interaction, analysis, hint or comment.
 */
(function () {
    var position = parseInt((/[?&]i=(\d+)/.exec(window.location.search) || [0, '0'])[1], 10);
    var answer = {};

    function parse(json) {
        try {
            return json ? JSON.parse(json) : null;
        } catch (e) {
            return null;
        }
    }

    function element(tag, className, html) {
        var node = document.createElement(tag);
        node.className = className;
        if (html) {
            node.innerHTML = html;
        }
        return node;
    }

    function notify() {
        JsNotifyApi.onUserAnswerChange(position, JSON.stringify(answer), false, true);
    }

    function choose(item, identifier, input) {
        var id = item.response_identifier;
        var value = [];
        if (item.max_choices !== 1 && answer[id] && answer[id].value) {
            value = answer[id].value.filter(function (chosen) {
                return chosen !== identifier;
            });
        }
        if (input.checked) {
            value.push(identifier);
            value.sort();
        }
        answer[id] = {value: value};
        notify();
    }

    function showItem(root, item) {
        var id = item.response_identifier;
        var chosen = answer[id] && answer[id].value ? answer[id].value : [];
        root.appendChild(element('div', 'prompt', item.prompt));
        (item.choices || []).forEach(function (choice) {
            var row = element('label', 'choice');
            var input = document.createElement('input');
            input.type = item.max_choices === 1 ? 'radio' : 'checkbox';
            input.name = id;
            input.value = choice.identifier;
            input.checked = chosen.indexOf(choice.identifier) >= 0;
            input.onchange = function () {
                choose(item, choice.identifier, input);
            };
            row.appendChild(input);
            row.appendChild(element('span', 'identifier', choice.identifier + '.'));
            row.appendChild(element('span', 'text', choice.text));
            root.appendChild(row);
        });
    }

    function show() {
        var root = document.getElementById('quiz');
        var content = parse(JsDataBridgeApi.getQuizJson(position)) || {};
        answer = parse(JsDataBridgeApi.getUserAnswerJson(position)) || {};
        var indicator = JsDataBridgeApi.getQuizPositionIndicator(position);
        if (indicator) {
            root.appendChild(element('div', 'indicator', indicator));
        }
        if (content.title) {
            root.appendChild(element('div', 'title', content.title));
        }
        (content.items || []).forEach(function (item) {
            showItem(root, item);
        });
        JsNotifyApi.onLoadQuizFinish(position, true, false, '', false);
    }

    // called by the adapters through javascript: urls
    window.containerResize = function () {
    };
    window.getQtiAnswer = function () {
        if (Object.keys(answer).length > 0) {
            notify();
        }
    };
    window.getHint = function () {
    };
    window.QtiPlayerApi = {
        showAnalyseResult: function () {
        },
        startCommentAudioAnim: function () {
        },
        stopCommentAudioAnim: function () {
        }
    };

    document.addEventListener('DOMContentLoaded', show);
})();
