// Stand-in for the TTS SDK's TextSplitter (missing from the tree): splits the text into sentences no longer than the service takes, dropping pieces with nothing to speak.
package com.meituan.ai.speech.tts.text

class TextSplitter {
    private val maxLength = 100
    private val sentenceEnds = "。！？；!?;\n"

    fun split(segmentId: String, text: String): List<TextSegment> {
        val pieces = ArrayList<String>()
        val current = StringBuilder()
        for (c in text) {
            current.append(c)
            if (sentenceEnds.indexOf(c) >= 0 || current.length >= maxLength) {
                pieces.add(current.toString())
                current.setLength(0)
            }
        }
        pieces.add(current.toString())
        val segments = ArrayList<TextSegment>()
        for (piece in pieces) {
            val trimmed = piece.trim()
            if (trimmed.any { Character.isLetterOrDigit(it) }) {
                segments.add(TextSegment(segmentId, segments.size, trimmed))
            }
        }
        return segments
    }
}
