/*
 * Turns an arbitrary string into lower camel case by splitting on every character outside a-z, A-Z
 * and 0-9, keeping the first piece as is and capitalizing the rest; for example "my-var name"
 * becomes myVarName.
 */
package unnamed

/**
 * Underscore is in the negated class too, so it is already a separator here and the later splits
 * on underscore find none.
 */
private val javaCharRegex = Regex("[^a-zA-Z0-9]")
private fun toCamelCase(str: String): String {
    val sections = str.split("_")
    if (sections.isEmpty()) {
        return ""
    } else if (sections.size == 1) {
        // Only the first character is uppercased and the rest keeps its case, so fooBAR becomes
        // FooBAR.
        return sections[0].capitalize()
    } else {
        return joinToCamelCase(sections)
    }
}

private fun toCamelCaseAsVar(str: String): String {
    val sections = str.split("_")
    if (sections.isEmpty()) {
        return ""
    } else if (sections.size == 1) {
        return sections[0]
    } else {
        return joinToCamelCaseAsVar(sections)
    }
}

private fun joinToCamelCase(section: List<String>): String {
    val size = section.size
    return when (size) {
        0 -> {
            throw IllegalArgumentException("invalid section size, cannot be zero")
        }
        1 -> {
            toCamelCase(section[0])
        }
        else -> {
            section
                    .map {
                        toCamelCase(it)
                    }
                    .joinToString(separator = "")
        }
    }
}

private fun joinToCamelCaseAsVar(section: List<String>): String {
    val size = section.size
    return when (size) {
        0 -> {
            throw IllegalArgumentException("invalid section size, cannot be zero")
        }
        1 -> {
            toCamelCaseAsVar(section[0])
        }
        else -> {
            // first section stays as is, the rest are capitalized
            toCamelCaseAsVar(section[0]) + joinToCamelCase(section.drop(1))
        }
    }
}

fun String.stripNonJava(): String {

    // Empty pieces from adjacent or leading separators stay in the list: "a--b" gives aB, while
    // "-abc" gives an empty first piece and thus Abc.
    val sections = this.split(javaCharRegex).map { it.trim() }
    return joinToCamelCaseAsVar(sections)
}
